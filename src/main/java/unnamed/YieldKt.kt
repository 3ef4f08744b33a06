package unnamed

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/**
 * Yields the thread (or thread pool) of the current coroutine dispatcher to other coroutines on
 * the same dispatcher to run if possible.
 *
 * 当前协程可以让出调度器线程(线程池) 让其他协程运行（只要调度器一致）
 */
suspend fun yield(): Unit = suspendCoroutineUninterceptedOrReturn { uCont ->
    // 当前协程的上下文
    val context = uCont.context
    // 上下文中的 Job 已不活跃时抛出其取消异常
    context.checkCompletion()
    // 拦截后的续体，不是可分发的续体时直接返回
    val cont = uCont.intercepted() as? ha5<Unit> ?: return@suspendCoroutineUninterceptedOrReturn Unit
    // The Job check above runs first, so a cancelled coroutine fails even when no dispatch
    // happens.
    if (!cont.g.S(context)) {
        // 无需分发时由 ja5.p 决定是否挂起
        if (ja5.p(cont)) COROUTINE_SUSPENDED else Unit
    } else {
        // 分发续体后挂起
        cont.l(Unit)
        // The coroutine continues only when the dispatched Unit is run.
        COROUTINE_SUSPENDED
    }
}

/**
 * 上下文中的 Job 已不活跃时抛出其取消异常
 */
fun CoroutineContext.checkCompletion() {
    // A context without a Job never throws here.
    val job = this[nb5.b0]
    if (job != null && !job.isActive) {
        throw job.q()
    }
}
