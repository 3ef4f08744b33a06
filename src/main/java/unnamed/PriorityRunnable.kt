package unnamed

import java.util.concurrent.atomic.AtomicLong

/** A task for TaskManager with its priority; among equal levels the earlier submitted runs first. */
class PriorityRunnable(val level: PriorityLevel, private val task: Runnable) : Runnable, Comparable<PriorityRunnable> {
    private val order = counter.getAndIncrement()

    override fun run() = task.run()

    override fun compareTo(other: PriorityRunnable): Int =
        compareValuesBy(this, other, { it.level.ordinal }, { it.order })

    private companion object {
        val counter = AtomicLong()
    }
}
