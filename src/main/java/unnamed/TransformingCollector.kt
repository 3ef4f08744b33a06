package unnamed

import kotlinx.coroutines.flow.FlowCollector

/*
 * A [FlowCollector] that maps each value with [transform] and emits the result to [collector].
 */
class TransformingCollector<T, R>(
        private val collector: FlowCollector<R>,
        private val transform: suspend (T) -> R
) : FlowCollector<T> {
    /**
     * If transform throws, nothing is emitted and the exception propagates.
     */
    override suspend fun emit(value: T) {
        val result = transform(value)
        collector.emit(result)
    }
}
