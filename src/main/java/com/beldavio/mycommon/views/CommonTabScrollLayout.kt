/*
 * Shows one TextView per tab inside a horizontal scroll view and reports taps to an
 * OnTabSelectListener. setTabData rebuilds the row and setCurrentTab marks one child selected.
 * current remembers that index, so a second tap on the same tab reports a reselect instead of a
 * select.
 */
package com.beldavio.mycommon.views

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import android.widget.TextView
import com.flyco.tablayout.listener.CustomTabEntity
import com.flyco.tablayout.listener.OnTabSelectListener

/** A scrolling row of tab titles. */
open class CommonTabScrollLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : HorizontalScrollView(context, attrs) {
    private val row = LinearLayout(context).also { addView(it) }
    private var listener: OnTabSelectListener? = null
    /**
     * -1 means no tab is selected, so until setCurrentTab runs, a tap reports onTabSelect.
     */
    private var current = -1

    /** One tab per entity, titled by it; a tap selects it (or reports a reselect). */
    fun setTabData(tabs: ArrayList<CustomTabEntity>) {
        row.removeAllViews()
        tabs.forEachIndexed { index, tab ->
            row.addView(TextView(context).apply {
                text = tab.tabTitle
                setPadding(24, 12, 24, 12)
                setOnClickListener {
                    // The listener is told before current changes, so the comparison sees the old
                    // index; for example, tapping tab 2 while current is 2 reports
                    // onTabReselect(2).
                    if (index == current) listener?.onTabReselect(index) else listener?.onTabSelect(index)
                    setCurrentTab(index)
                }
            })
        }
    }

    fun setOnTabSelectListener(listener: OnTabSelectListener) {
        this.listener = listener
    }

    fun setCurrentTab(index: Int) {
        current = index
        // An index outside the row deselects every tab.
        for (i in 0 until row.childCount) row.getChildAt(i).isSelected = i == index
    }

    /** Text size in px of every tab title, selected or not. */
    fun setTextSelectAndUnSelectSize(size: Float) {
        applySize(this, size)
    }

    private fun applySize(view: View, size: Float) {
        if (view is TextView) view.setTextSize(TypedValue.COMPLEX_UNIT_PX, size)
        if (view is ViewGroup) for (i in 0 until view.childCount) applySize(view.getChildAt(i), size)
    }
}
