package com.beldavio.base.utils

import android.widget.TextView

/** TextView helpers. */
object TextViewUtils {
    /** Sets the text colour (a colour value, not a resource id). */
    @JvmStatic
    fun setTextColor(textView: TextView?, color: Int) {
        textView?.setTextColor(color)
    }
}
