package unnamed

/**
 * Marker interface for mutable collection types.
 */
interface MutableCollectionMarker : MutableIterableMarker
