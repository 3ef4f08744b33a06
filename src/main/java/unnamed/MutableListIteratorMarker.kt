/*
 * Declares a marker interface that only extends Kotlin's KMutableIterator.
 */
package unnamed

import kotlin.jvm.internal.markers.KMutableIterator

public interface MutableListIteratorMarker : KMutableIterator
