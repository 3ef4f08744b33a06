/*
 * Wraps one adapter's header-layout field as a bound, mutable property reference: the adapter
 * becomes the receiver, and every read or write goes straight to that field.
 */
package unnamed

import android.widget.LinearLayout
import kotlin.jvm.internal.MutablePropertyReference0
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

/** Bound reference to the `mHeaderLayout` property of a [BaseQuickAdapter]. */
class HeaderLayoutProperty2(adapter: BaseQuickAdapter<*, *>) : MutablePropertyReference0(adapter) {

    override val name: String
        get() = "mHeaderLayout"

    override fun getSignature(): String {
        return "getMHeaderLayout()Landroid/widget/LinearLayout;"
    }

    override fun getOwner(): KDeclarationContainer {
        return Reflection.getOrCreateKotlinClass(BaseQuickAdapter::class.java)
    }

    override fun get(): Any? {
        return (receiver as BaseQuickAdapter<*, *>).mHeaderLayout
    }

    /**
     * Casting to LinearLayout means a null or any other view type throws instead of being stored.
     */
    override fun set(value: Any?) {
        (receiver as BaseQuickAdapter<*, *>).mHeaderLayout = value as LinearLayout
    }
}
