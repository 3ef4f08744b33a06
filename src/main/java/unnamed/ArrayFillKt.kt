/*
 * Clears every slot of the given array to null, in place.
 */
package unnamed

fun <T> fillWithNulls(array: Array<T?>) {
    array.fill(null)
}
