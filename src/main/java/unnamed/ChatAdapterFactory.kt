/*
 * Supplies a new ChatAdapter on each invoke, usable as a plain factory function.
 */
package unnamed

import unnamed.ChatAdapter

internal object ChatAdapterFactory : () -> ChatAdapter {
    override fun invoke(): ChatAdapter {
        return ChatAdapter()
    }
}
