/*
 * Resolves a colour resource through ContextCompat, using the text view's own context, and sets it
 * as the text colour.
 */
package unnamed

import android.widget.TextView
import androidx.core.content.ContextCompat

object TextColorHelper {
    fun setTextColorRes(textView: TextView, colorRes: Int) {
        textView.setTextColor(ContextCompat.getColor(textView.context, colorRes))
    }
}
