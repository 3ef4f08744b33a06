/*
 * Replaces the list's default smooth scroll with one whose speed depends on screen density, so
 * every inch of travel takes the same 100 ms on any screen.
 */
package com.beldavio.mycommon.views

import android.app.Activity
import android.util.DisplayMetrics
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView

/** The chat's vertical list: smooth scrolls go slowly, so a new message glides into view. */
class SpiritSmoothScrollLayoutManager(activity: Activity) : LinearLayoutManager(activity) {

    override fun smoothScrollToPosition(recyclerView: RecyclerView, state: RecyclerView.State?, position: Int) {
        val scroller = object : LinearSmoothScroller(recyclerView.context) {
            // This is milliseconds per pixel. At 440 dpi it is 100 / 440 ≈ 0.23 ms, so one inch
            // (440 px) takes 100 ms.
            override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float =
                MILLISECONDS_PER_INCH / displayMetrics.densityDpi
        }
        scroller.targetPosition = position
        startSmoothScroll(scroller)
    }

    private companion object {
        const val MILLISECONDS_PER_INCH = 100f
    }
}
