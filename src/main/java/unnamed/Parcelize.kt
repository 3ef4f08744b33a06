package unnamed

/**
 * Specifies that the annotated `Parcelable` class should implement [android.os.Parcelable] interface automatically.
 */
@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.BINARY)
annotation class Parcelize
