package unnamed

/**
 *  流回调时收到的数据进行额外的处理
 */
class ActionCollector<T>(
        val collector: ValueCollector<T>,
        val action:suspend (value: T) -> Unit
) : ValueCollector<T> {

    override suspend fun emit(value: T) {
        // Action runs first; if it throws, the value is never forwarded.
        action(value)
        collector.emit(value)
    }

}
