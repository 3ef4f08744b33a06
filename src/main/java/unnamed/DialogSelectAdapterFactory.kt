/*
 * Supplies a new DialogSelectAdapter on each invoke, usable as a plain factory function.
 */
package unnamed


internal object DialogSelectAdapterFactory : () -> DialogSelectAdapter {
    override fun invoke(): DialogSelectAdapter {
        return DialogSelectAdapter()
    }
}
