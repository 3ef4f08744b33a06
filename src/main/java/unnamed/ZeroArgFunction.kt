package unnamed

/*
 * 无参函数接口，调用 invoke 返回 R 类型的结果
 */
interface ZeroArgFunction<R> : Function<R> {
    /**
     * Takes no arguments; the instance is called directly to get R.
     */
    operator fun invoke(): R
}
