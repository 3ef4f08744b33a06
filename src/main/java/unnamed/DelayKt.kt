package unnamed

import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/**
 * Suspends the current coroutine for [timeMillis] milliseconds without blocking a thread.
 * Returns at once when [timeMillis] is not positive.
 */
public suspend fun delay(timeMillis: Long) {
	// Zero or negative times return without suspending.
	if (timeMillis <= 0) return // don't delay
	// The continuation is intercepted before wrapping, so it resumes through the context's
	// interceptor.
	return suspendCoroutineUninterceptedOrReturn { uCont ->
		// wrap the intercepted continuation so that the context's delay can resume it
		val cancellable = s85<Unit>(uCont.intercepted(), 1)
		val cont: r85<Unit> = cancellable
		// The wait is scheduled by the interceptor when it is an fa5, otherwise by ca5.a().
		cont.context.delay.m(timeMillis, cont)
		cancellable.o()
	}
}

/**
 * Returns the continuation interceptor of this context when it is an [fa5],
 * otherwise the default [fa5].
 */
public val CoroutineContext.delay: fa5 get() = this[ContinuationInterceptor] as? fa5 ?: ca5.a()
