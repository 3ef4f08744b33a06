/*
 * Lazily walks the views below a root, without the root itself, and yields nothing when the root
 * is not a ViewGroup. The iterator keeps a stack of sequences from childrenOf. A ViewGroup with
 * children pushes its sequence when it is returned, and hasNext pops the next sequence only after
 * the current one runs dry.
 */
package unnamed

import android.view.View
import android.view.ViewGroup

class ViewHierarchySequence(private val view: View) : Sequence<View> {
    override fun iterator(): Iterator<View> {
        if (view !is ViewGroup) return emptyList<View>().iterator()
        return ViewHierarchyIterator(view)
    }

    // Depth-first walk that keeps a stack of pending child sequences
    private class ViewHierarchyIterator(view: View) : Iterator<View> {
        private val sequences = mutableListOf<Sequence<View>>(childrenOf(view))
        private var current: Iterator<View> =
            sequences.removeLast().iterator()

        override fun next(): View {
            if (!hasNext()) throw NoSuchElementException()
            val next = current.next()
            // Siblings therefore still come first: if childrenOf gives A, a group, then B, the
            // order is A, B, then what A holds.
            if (next is ViewGroup && next.childCount > 0) {
                sequences.add(childrenOf(next))
            }
            return next
        }

        override fun hasNext(): Boolean {
            if (!current.hasNext() && sequences.isNotEmpty()) {
                current =
                    sequences.removeLast().iterator()
            }
            return current.hasNext()
        }

        private fun <T> MutableList<T>.removeLast(): T {
            if (isEmpty()) {
                throw NoSuchElementException()
            } else {
                val last = removeAt(size - 1)
                return last
            }
        }
    }
}
