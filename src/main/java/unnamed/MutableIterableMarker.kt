package unnamed

/**
 * Marker interface for mutable iterable types.
 */
public interface MutableIterableMarker : e15
