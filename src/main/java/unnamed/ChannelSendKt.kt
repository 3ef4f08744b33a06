package unnamed

import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.runBlocking

/**
 * Adds the specified element to this channel
 * if this doesn't (immediately) succeed,
 * runs a blocking send in the context of a newly created coroutine.
 */
fun <E> SendChannel<E>.sendBlocking(element: E) {
    val result = offer(element)
    if (!result) {
        runBlocking {
            send(element)
        }
    }
}
