/*
 * Adds an extension on any non-null value that wraps it in WeakValue.
 */
package unnamed

fun <T : Any> T.wrapReceiver(): WeakValue<T> = WeakValue(this)
