/*
 * Declares a documented annotation, kept at runtime, for functions, properties and their
 * accessors.
 */
package unnamed

@Retention(AnnotationRetention.RUNTIME)
@Target(
    AnnotationTarget.FUNCTION,
    AnnotationTarget.PROPERTY,
    AnnotationTarget.PROPERTY_GETTER,
    AnnotationTarget.PROPERTY_SETTER
)
@MustBeDocumented
annotation class JvmStatic
