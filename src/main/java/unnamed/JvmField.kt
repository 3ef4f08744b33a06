/*
 * Marks fields; documented, retained in binaries, invisible to reflection.
 */
package unnamed

@Target(AnnotationTarget.FIELD)
@Retention(AnnotationRetention.BINARY)
@MustBeDocumented
annotation class JvmField
