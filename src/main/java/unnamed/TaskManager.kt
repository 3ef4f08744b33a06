package unnamed

import java.util.concurrent.PriorityBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import kotlin.jvm.JvmStatic

/** The app's worker threads for blocking work off the main thread; waiting tasks are taken by priority. */
object TaskManager {
    private val threads = Runtime.getRuntime().availableProcessors().coerceAtLeast(2)

    private val executor = ThreadPoolExecutor(
        threads, threads, 30, TimeUnit.SECONDS, PriorityBlockingQueue<Runnable>()
    ) { r -> Thread(r, "TaskManager").apply { isDaemon = true } }.apply { allowCoreThreadTimeOut(true) }

    @JvmStatic
    fun getInstance() = this

    fun execute(task: PriorityRunnable) {
        executor.execute(task)
    }
}
