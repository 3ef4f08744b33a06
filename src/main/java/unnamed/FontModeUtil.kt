package unnamed

import kotlin.jvm.JvmStatic
import android.widget.TextView

/** Text sizes by the display mode (SystemConfig.getFontMode, "1" the larger). */
object FontModeUtil {
    @JvmStatic
    fun applyFontMode(textView: TextView) {
        textView.setTextFont18_22()
    }
}
