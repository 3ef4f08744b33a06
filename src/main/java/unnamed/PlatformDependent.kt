/*
 * Declares an internal function annotation that is stored in class files but not visible at
 * runtime.
 */
package unnamed

@Retention(AnnotationRetention.BINARY)
@Target(AnnotationTarget.FUNCTION)
internal annotation class PlatformDependent
