/*
 * Every call reads the mode setting again, so a view styled before a mode switch keeps its old
 * size until it is styled again.
 */
package unnamed

import android.util.TypedValue
import android.view.View
import android.widget.TextView

// Sizes of the settings rows in standard ("0") and large-text ("1") mode (SystemConfig.getModeSwitching()).

private fun isBigMode() = "1" == SystemConfig.getModeSwitching()

fun TextView.adaptModeTextSize() {
    setTextSize(TypedValue.COMPLEX_UNIT_SP, if (isBigMode()) 19f else 16f)
}

fun View.adaptModeItemHeight() {
    // A view without layout params is left unchanged.
    val lp = layoutParams ?: return
    // The dp value is converted to pixels; for example, 52dp at density 2 gives 104px.
    lp.height = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, if (isBigMode()) 64f else 52f, resources.displayMetrics).toInt()
    layoutParams = lp
}

fun TextView.adaptModeButton() {
    setTextSize(TypedValue.COMPLEX_UNIT_SP, if (isBigMode()) 20f else 17f)
}
