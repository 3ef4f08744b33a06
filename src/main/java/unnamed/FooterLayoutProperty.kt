/*
 * Exposes the mFooterLayout field of one adapter as a bound mutable property reference, so get and
 * set read and write that adapter's field through the stored receiver.
 */
package unnamed

import android.widget.LinearLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import kotlin.jvm.internal.MutablePropertyReference0
import kotlin.reflect.KDeclarationContainer

/**
 * Bound reference to mFooterLayout on the given adapter; get and set go through that
 * receiver.
 */
class FooterLayoutProperty(adapter: BaseQuickAdapter<*, *>) : MutablePropertyReference0(adapter) {
    override fun get(): Any? {
        return (receiver as BaseQuickAdapter<*, *>).mFooterLayout
    }

    override val name: String
        get() = "mFooterLayout"

    /**
     * Throws ClassCastException when value is neither null nor a LinearLayout.
     */
    override fun set(value: Any?) {
        (receiver as BaseQuickAdapter<*, *>).mFooterLayout = value as LinearLayout?
    }

    override fun getOwner(): KDeclarationContainer {
        return BaseQuickAdapter::class
    }

    override fun getSignature(): String {
        // JVM descriptor of the getter: no parameters, returning LinearLayout.
        return "getMFooterLayout()Landroid/widget/LinearLayout;"
    }
}
