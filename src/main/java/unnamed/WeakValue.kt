/*
 * Holds an object only weakly and hands it to a suspending caller without ever suspending.
 */
package unnamed

import java.lang.ref.WeakReference
import java.util.concurrent.CancellationException
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

class WeakValue<T: Any>(obj: T) {
    private val weakRef = WeakReference(obj)

    // Throws CancellationException once the referent has been collected
    public suspend fun await(): T = suspendCoroutineUninterceptedOrReturn {
        // The block's return value resumes the caller at once, and a cleared reference throws
        // instead.
        weakRef.get() ?: throw CancellationException()
    }
}
