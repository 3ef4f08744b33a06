/*
 * Exposes RecyclerFooterHolder's mHeaderLayout as a bound mutable property reference. Get and set
 * go through the holder's static accessors, and the owner and signature describe a LinearLayout
 * getter.
 */
package unnamed

import android.widget.LinearLayout
import kotlin.jvm.internal.MutablePropertyReference0
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

// Bound reference to the private mHeaderLayout property of a RecyclerFooterHolder.
internal class HeaderLayoutProperty(holder: RecyclerFooterHolder) : MutablePropertyReference0(holder) {
    override fun get(): Any? {
        return RecyclerFooterHolder.accessGetMHeaderLayout(receiver as RecyclerFooterHolder)
    }

    override fun set(value: Any?) {
        // The value is cast to LinearLayout, so any other type throws ClassCastException.
        RecyclerFooterHolder.accessSetMHeaderLayout(receiver as RecyclerFooterHolder, value as LinearLayout?)
    }

    override val name: String
        get() = "mHeaderLayout"

    override fun getOwner(): KDeclarationContainer {
        return Reflection.getOrCreateKotlinClass(RecyclerFooterHolder::class.java)
    }

    override fun getSignature(): String {
        return "getMHeaderLayout()Landroid/widget/LinearLayout;"
    }
}
