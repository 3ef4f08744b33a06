package com.beldavio.mycommon.views

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager

/** A grid whose vertical scrolling can be switched off (a grid inside a scrolling list). */
class MyGridLayoutManager(context: Context, spanCount: Int) : GridLayoutManager(context, spanCount) {
    private var scrollEnabled = true

    fun setScrollEnabled(enabled: Boolean) {
        scrollEnabled = enabled
    }

    override fun canScrollVertically(): Boolean = scrollEnabled && super.canScrollVertically()
}
