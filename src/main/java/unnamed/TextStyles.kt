package unnamed

import kotlin.jvm.JvmStatic
import android.view.View
import android.widget.TextView

/** Header text sized by the display mode (larger in the standard mode), as the list titles are. */
object TextStyles {
    @JvmStatic
    fun applyStyle(view: View) {
        (view as? TextView)?.setTextFont17_19()
    }
}
