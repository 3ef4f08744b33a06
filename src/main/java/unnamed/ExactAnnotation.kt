/*
 * Declares a type-use marker annotation that is kept in class files but not visible at runtime.
 */
package unnamed

@Target(AnnotationTarget.TYPE)
@Retention(AnnotationRetention.BINARY)
annotation class ExactAnnotation
