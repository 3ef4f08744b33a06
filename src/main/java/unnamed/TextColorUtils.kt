package unnamed

import kotlin.jvm.JvmStatic
import android.widget.TextView
import androidx.core.content.ContextCompat

/** Sets a text view's colour from a colour resource. */
object TextColorUtils {
    @JvmStatic
    fun setColor(view: TextView, colorRes: Int) {
        view.setTextColor(ContextCompat.getColor(view.context, colorRes))
    }
}
