package unnamed

/**
 * Forwards only non-null values to [delegate].
 */
class NullSkippingCollector<T>(
    @JvmField val delegate: ef5<T>,
    @JvmField val owner: ah5.g
) : ef5<T> {
    override suspend fun a(value: T) {
        // Nulls are dropped, so the delegate never receives null even when T is nullable.
        if (value != null) {
            delegate.a(value)
        }
    }
}
