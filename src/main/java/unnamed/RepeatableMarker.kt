/*
 * Meta-annotation, applicable only to annotation classes and readable through reflection at
 * runtime.
 */
package unnamed

@Target(AnnotationTarget.ANNOTATION_CLASS)
@Retention(AnnotationRetention.RUNTIME)
annotation class RepeatableMarker
