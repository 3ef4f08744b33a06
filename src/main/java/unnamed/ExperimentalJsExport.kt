package unnamed

/**
 * Opt-in marker for the experimental JS export API.
 */
@Retention(value = AnnotationRetention.BINARY)
@MustBeDocumented
@RequiresOptIn(level = RequiresOptIn.Level.WARNING)
@SinceKotlin(version = "1.4")
@Suppress("DEPRECATION", "DEPRECATION_ERROR")
@Experimental(level = Experimental.Level.WARNING)
public annotation class ExperimentalJsExport
