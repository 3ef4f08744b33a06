package com.beldavio.plaza.widget.view

import android.content.Context
import android.util.AttributeSet
import androidx.core.widget.NestedScrollView

/** A scroll view that scrolls no further than a set distance (the profile header's height). */
class SlideScrollView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    NestedScrollView(context, attrs) {

    private var maxSlideDis = Int.MAX_VALUE

    fun setMaxSlideDis(dis: Int) {
        maxSlideDis = dis
    }

    override fun scrollTo(x: Int, y: Int) {
        super.scrollTo(x, minOf(y, maxSlideDis))
    }
}
