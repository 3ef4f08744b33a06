/*
 * A sealed MainThreadDispatcher subtype whose delay and timeout calls pass straight to inherited
 * implementations, plus an immediate variant.
 */
package unnamed

@Suppress("unused")
sealed class ImmediateDispatcher : MainThreadDispatcher(), DelaySupport {

    override suspend fun delay(time: Long) = super.delay(time)

    override fun invokeOnTimeout(timeMillis: Long, block: Runnable): TimeoutHandle =
            super.invokeOnTimeout(timeMillis, block)

    abstract val immediate: ImmediateDispatcher

}
