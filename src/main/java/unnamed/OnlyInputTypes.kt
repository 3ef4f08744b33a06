/*
 * Internal type-parameter marker, kept in binaries but not reflectively visible.
 */
package unnamed

@Target(AnnotationTarget.TYPE_PARAMETER)
@Retention(AnnotationRetention.BINARY)
internal annotation class OnlyInputTypes
