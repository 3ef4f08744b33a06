package unnamed

import android.widget.LinearLayout
import kotlin.jvm.internal.MutablePropertyReference0
import kotlin.reflect.KDeclarationContainer

/**
 * Bound reference to mFooterLayout on the given ns0 instance; get and set go through that
 * receiver.
 */
class FooterLayoutProperty(ns: ns0<*, *>) : MutablePropertyReference0(ns) {
    override fun get(): Any? {
        return (receiver as ns0<*, *>).mFooterLayout
    }

    override val name: String
        get() = "mFooterLayout"

    /**
     * Throws ClassCastException unless value is null or a LinearLayout.
     */
    override fun set(value: Any?) {
        (receiver as ns0<*, *>).mFooterLayout = value as LinearLayout?
    }

    override fun getOwner(): KDeclarationContainer {
        return ns0::class
    }

    override fun getSignature(): String {
        return "getMFooterLayout()Landroid/widget/LinearLayout;"
    }
}
