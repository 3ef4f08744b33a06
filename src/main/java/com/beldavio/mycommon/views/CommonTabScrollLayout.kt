package com.beldavio.mycommon.views

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.HorizontalScrollView
import android.widget.TextView

/** A scrolling row of tab titles. */
open class CommonTabScrollLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : HorizontalScrollView(context, attrs) {

    /** Text size in px of every tab title, selected or not. */
    fun setTextSelectAndUnSelectSize(size: Float) {
        applySize(this, size)
    }

    private fun applySize(view: View, size: Float) {
        if (view is TextView) view.setTextSize(TypedValue.COMPLEX_UNIT_PX, size)
        if (view is ViewGroup) for (i in 0 until view.childCount) applySize(view.getChildAt(i), size)
    }
}
