/*
 * Declares an opt-in marker at warning level under both the older Experimental and the newer
 * RequiresOptIn mechanisms, so annotated declarations are flagged at use but still compile.
 */
package unnamed

/**
 * Marks API related to unsigned types; using it without opt-in produces a warning.
 */
@Suppress("DEPRECATION", "DEPRECATION_ERROR")
@Experimental(level = Experimental.Level.WARNING)
@RequiresOptIn(level = RequiresOptIn.Level.WARNING)
@MustBeDocumented
@Target(
    AnnotationTarget.CLASS,
    AnnotationTarget.ANNOTATION_CLASS,
    AnnotationTarget.PROPERTY,
    AnnotationTarget.FIELD,
    AnnotationTarget.LOCAL_VARIABLE,
    AnnotationTarget.VALUE_PARAMETER,
    AnnotationTarget.CONSTRUCTOR,
    AnnotationTarget.FUNCTION,
    AnnotationTarget.PROPERTY_GETTER,
    AnnotationTarget.PROPERTY_SETTER,
    AnnotationTarget.TYPEALIAS
)
/**
 * Kept in class files but not visible to runtime reflection.
 */
@Retention(AnnotationRetention.BINARY)
public annotation class ExperimentalUnsignedTypes
