/*
 * Puts a horizontal bar that takes the width the count text leaves, centred vertically with that
 * text. setProgress fills both from the same two numbers.
 */
package com.beldavio.life.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

/** How far the questionnaire is: a bar and "current/total". */
class QuestionProgressView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    private val bar = ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal)
    private val count = TextView(context)

    init {
        gravity = android.view.Gravity.CENTER_VERTICAL
        addView(bar, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        addView(count)
    }

    fun setProgress(current: Int, total: Int) {
        // max is set before progress so that a current value above the old max is not clamped by
        // the bar.
        bar.max = total
        bar.progress = current
        count.text = "$current/$total"
    }
}
