package unnamed

/**
 * Marker annotation for types, kept in the class files.
 */
@MustBeDocumented
@Target(AnnotationTarget.TYPE)
@Retention(AnnotationRetention.BINARY)
annotation class JvmWildcardMarker
