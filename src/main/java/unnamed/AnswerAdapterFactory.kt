/*
 * Supplies a new AnswerAdapter on each invoke, usable as a plain factory function.
 */
package unnamed

import unnamed.AnswerAdapter

internal object AnswerAdapterFactory : () -> AnswerAdapter {
    override fun invoke(): AnswerAdapter {
        return AnswerAdapter()
    }
}
