/*
 * Marks type uses; kept in class files but not visible to runtime reflection.
 */
package unnamed

@Target(AnnotationTarget.TYPE)
@Retention(AnnotationRetention.BINARY)
annotation class InferenceBlockingMarker
