/*
 * Gives the pull-to-refresh layout its header: a frame holding one spinner, sized to its content
 * and centred.
 */
package com.beldavio.mycommon.views

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.ProgressBar
import android.widget.FrameLayout
import com.scwang.smart.refresh.layout.api.RefreshHeader

/** The pull-to-refresh header: a small spinner. */
class MyRefreshHeader(context: Context) : FrameLayout(context), RefreshHeader {
    init {
        addView(ProgressBar(context), LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
    }

    /**
     * The refresh layout takes this frame itself as the header's view.
     */
    override fun getView(): View = this
}
