/*
 * Runs the suspend action on every emitted value before forwarding it to the wrapped collector.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector

/**
 *  流回调时收到的数据进行额外的处理
 */
class ActionCollector<T>(
        val collector: FlowCollector<T>,
        val action:suspend (value: T) -> Unit
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        action(value)
        collector.emit(value)
    }

}
