package unnamed

import kotlin.jvm.JvmStatic
import android.widget.TextView

/** Sets a count or other text on a view that may be missing. */
object TextViewSetter {
    @JvmStatic
    fun setText(textView: TextView?, text: String?) {
        textView?.text = text
    }

    @JvmStatic
    fun setCountText(textView: TextView?, count: String?) = setText(textView, count)
}
