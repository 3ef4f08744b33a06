/*
 * Declares an opt-in marker for annotation classes; using it without opting in fails compilation.
 */
package unnamed

@Suppress("DEPRECATION")
@Experimental(level = Experimental.Level.ERROR)
@RequiresOptIn(level = RequiresOptIn.Level.ERROR)
@SinceKotlin("1.3")
@Retention(AnnotationRetention.BINARY)
@Target(
    AnnotationTarget.ANNOTATION_CLASS
)
@MustBeDocumented
annotation class ExperimentalTypeInference
