/*
 * A multi-producer queue that keeps its current LockFreeTaskQueueCore in one volatile field and
 * sends each operation to it. When the core reports it cannot serve the call (add result 1, a
 * frozen state bit, or a failed close), the wrapper moves the field to cur.next() by
 * compare-and-set and retries on whatever core is current. Removal reads the core's packed state
 * word directly: head, tail and a frozen flag. It advances head by compare-and-set and clears the
 * taken slot. Read-only members look only at the core that is current when they run.
 */
package unnamed

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater

internal open class LockFreeTaskQueue<E : Any>(singleConsumer: Boolean) {

    /**
     * Starts as a core built with 8 and the consumer mode; only curUpdater should replace it, so
     * racing threads agree on one successor.
     */
    @JvmField
    @Volatile
    var `_cur$internal`: Any = LockFreeTaskQueueCore<E>(8, singleConsumer)

    companion object {

        // Bound to the field by its name string, so renaming the field breaks the updater at class
        // load.
        @JvmField
        val curUpdater: AtomicReferenceFieldUpdater<LockFreeTaskQueue<*>, Any> =
            AtomicReferenceFieldUpdater.newUpdater(LockFreeTaskQueue::class.java, Any::class.java, "_cur\$internal")
    }

    val isEmpty: Boolean get() = (`_cur$internal` as LockFreeTaskQueueCore<E>).isEmpty

    val size: Int get() = (`_cur$internal` as LockFreeTaskQueueCore<E>).size()

    /**
     * Repeats until the current core accepts close; a losing compare-and-set is harmless because
     * the loop rereads the field.
     */
    fun close(): Unit {
        while (true) {
            val cur = `_cur$internal` as LockFreeTaskQueueCore<E>
            if (cur.close()) return
            curUpdater.compareAndSet(this, cur, cur.next())
        }
    }

    /**
     * Result 0 means stored and 2 means refused; only 1 advances to the next core and tries again,
     * so the element is never dropped silently.
     */
    fun addLast(element: E): Boolean {
        while (true) {
            val cur = `_cur$internal` as LockFreeTaskQueueCore<E>
            when (cur.addLast(element)) {
                0 -> return true
                1 -> { curUpdater.compareAndSet(this,cur, cur.next()) } // retry on the next core
                2 -> return false
            }
        }
    }

    /**
     * Returns null when the current core is empty or its head slot is not yet usable; only a
     * frozen core leads to a retry on its successor.
     */
    fun removeFirstOrNull(): E? {
        while (true) {
            val cur = `_cur$internal` as LockFreeTaskQueueCore<E>
            var result: Any? = null
            while (true) {
                val state = cur.`_state$internal`
                // frozen: move on to the next core
                if ((state and 0x1000000000000000L) != 0L) {
                    result = LockFreeTaskQueueCore.REMOVE_FROZEN
                    break
                }
                // Head is bits 0-29 and tail bits 30-59; for state (7 shl 30) or 5, head is 5 and
                // tail 7.
                val head = ((state and 0x3fffffffL) shr 0).toInt()
                val tail = ((state and 0xfffffffc0000000L) shr 30).toInt()
                // empty
                if ((tail and cur.mask) == (head and cur.mask)) {
                    result = null
                    break
                }
                result = cur.array.get(cur.mask and head)
                if (result == null) {
                    // A null slot means a producer reserved it but has not written yet: several
                    // consumers spin, while a single consumer reports nothing available.
                    if (!cur.singleConsumer) continue
                    result = null
                } else if (result is LockFreeTaskQueueCore.Placeholder) {
                    result = null
                } else {
                    // Head wraps within 30 bits, so 0x3fffffff advances to 0.
                    val newHead = (head + 1) and 0x3fffffff
                    // On a lost race, several consumers retry from a fresh state; a single
                    // consumer instead follows removeSlowPath across successor cores until it
                    // returns null.
                    if (!LockFreeTaskQueueCore.stateUpdater.compareAndSet(cur, state, LockFreeTaskQueueCore.updateHead(state, newHead))) {
                        if (!cur.singleConsumer) continue
                        var next: LockFreeTaskQueueCore<E>? = cur
                        while (next != null) {
                            next = next.removeSlowPath(head, newHead)
                        }
                    } else {
                        // Clearing after the head moved drops the queue's reference to the taken
                        // element.
                        cur.array.set(cur.mask and head, null)
                    }
                }
                break
            }
            // REMOVE_FROZEN is an identity sentinel, so it is told apart from a real null result.
            if (result !== LockFreeTaskQueueCore.REMOVE_FROZEN) return result as E?
            curUpdater.compareAndSet(this, cur, cur.next())
        }
    }

    /**
     * Same steps as removeFirstOrNull, but the head element is taken only if predicate accepts it.
     */
    inline fun removeFirstIf(predicate: (E) -> Boolean): E? {
        while (true) {
            val cur = `_cur$internal` as LockFreeTaskQueueCore<E>
            var result: Any? = null
            while (true) {
                val state = cur.`_state$internal`
                // frozen: move on to the next core
                if ((state and 0x1000000000000000L) != 0L) {
                    result = LockFreeTaskQueueCore.REMOVE_FROZEN
                    break
                }
                val head = ((state and 0x3fffffffL) shr 0).toInt()
                val tail = ((state and 0xfffffffc0000000L) shr 30).toInt()
                // empty
                if ((tail and cur.mask) == (head and cur.mask)) {
                    result = null
                    break
                }
                val element = cur.array.get(cur.mask and head)
                if (element == null) {
                    if (!cur.singleConsumer) continue
                    result = null
                } else if (element is LockFreeTaskQueueCore.Placeholder) {
                    result = null
                } else if (!predicate(element as E)) {
                    result = null
                } else {
                    val newHead = (head + 1) and 0x3fffffff
                    if (!LockFreeTaskQueueCore.stateUpdater.compareAndSet(cur, state, LockFreeTaskQueueCore.updateHead(state, newHead))) {
                        if (!cur.singleConsumer) continue
                        var next: LockFreeTaskQueueCore<E>? = cur
                        while (next != null) {
                            next = next.removeSlowPath(head, newHead)
                        }
                    } else {
                        cur.array.set(cur.mask and head, null)
                    }
                    result = element
                }
                break
            }
            if (result !== LockFreeTaskQueueCore.REMOVE_FROZEN) return result as E?
            curUpdater.compareAndSet(this,cur,cur.next())
        }
    }

    /**
     * Both read only the core current at call time, not any cores that follow it.
     */
    fun <R> map(transform: (E) -> R): List<R> = (`_cur$internal` as LockFreeTaskQueueCore<E>).map(transform)

    fun isClosed(): Boolean = (`_cur$internal` as LockFreeTaskQueueCore<E>).isClosed
}
