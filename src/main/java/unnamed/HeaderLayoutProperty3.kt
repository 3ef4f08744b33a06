/*
 * Exposes an adapter's mHeaderLayout field as a Kotlin mutable property reference bound to that
 * adapter. get and set cast the stored receiver back to BaseQuickAdapter and read or write the
 * field directly. set casts the value to LinearLayout, so any other type fails with
 * ClassCastException. The name, owner and signature describe the property when it is inspected
 * through reflection.
 */
package unnamed

import android.widget.LinearLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import kotlin.jvm.internal.MutablePropertyReference0
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

class HeaderLayoutProperty3(adapter: BaseQuickAdapter<*, *>) : MutablePropertyReference0(adapter) {
    // kotlin.reflect.KProperty0
    public override fun get(): Any? {
        return (this.receiver as BaseQuickAdapter<*, *>).mHeaderLayout
    }

    // kotlin.reflect.KMutableProperty0
    public override fun set(value: Any?) {
        (this.receiver as BaseQuickAdapter<*, *>).mHeaderLayout = value as LinearLayout
    }

    // kotlin.reflect.KProperty
    public override val name: String
        get() = "mHeaderLayout"

    // kotlin.jvm.internal.CallableReference
    public override fun getOwner(): KDeclarationContainer =
        Reflection.getOrCreateKotlinClass(BaseQuickAdapter::class.java)

    // kotlin.jvm.internal.CallableReference
    public override fun getSignature(): String =
        "getMHeaderLayout()Landroid/widget/LinearLayout;"
}
