/*
 * get and set cast the receiver to RecyclerFooterHolder and read or write its mEmptyLayout. set
 * throws ClassCastException for a value that is neither a FrameLayout nor null, and the name and
 * signature are fixed strings for that field.
 */
package unnamed

import android.widget.FrameLayout

// Mutable property reference to the holder's mEmptyLayout.
class EmptyLayoutProperty2(holder: RecyclerFooterHolder) :
    d05(holder) {
    override fun get(): Any? {
        return (receiver as RecyclerFooterHolder).mEmptyLayout
    }

    override fun set(value: Any?) {
        (receiver as RecyclerFooterHolder).mEmptyLayout = value as FrameLayout?
    }

    override fun getName(): String {
        return "mEmptyLayout"
    }

    override fun getOwner(): p35 {
        return u05.d(RecyclerFooterHolder::class.java)
    }

    override fun getSignature(): String {
        return "getMEmptyLayout()Landroid/widget/FrameLayout;"
    }
}
