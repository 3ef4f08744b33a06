package unnamed

import kotlin.jvm.internal.markers.KMappedMarker

/**
 * Marker interface for mutable iterable types.
 */
public interface MutableIterableMarker : KMappedMarker
