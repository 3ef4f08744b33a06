/*
 * Passes a value downstream only when the supplied comparison says it differs from the last value
 * passed on. lastKey is a holder supplied from outside, so the last value persists across emit
 * calls. The NULL sentinel means nothing has been passed on yet.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.NULL

class DistinctFlowCollector<T>(
    private val downstream: FlowCollector<T>,
    private val lastKey: Ref.ObjectRef<Any?>,
    private val areEquivalent: (Any?, Any?) -> Boolean
) : FlowCollector<T> {

    /**
     * 重写发送数据
     * 同Filter的使用类似，最终在[Flow]调用到[emit]的时候，
     * 进行自定义的进行过滤，最终由参数[downstream]接收
     */
    override suspend fun emit(value: T) {
        val key = value
        val lastKeyResult = lastKey.element
        if (lastKeyResult !== NULL &&
            areEquivalent.invoke(lastKeyResult, key)
        ) {
            return
        }
        // The key is stored before emitting, so the next value is compared with this one.
        lastKey.element = key
        downstream.emit(value)
    }
}
