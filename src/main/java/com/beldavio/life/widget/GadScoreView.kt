/*
 * Sets up the dial once in init: the dial shape is the background, the pointer image sits in the
 * centre and the score text sits at the bottom centre. setPointerPosition then turns the pointer
 * and writes the number.
 */
package com.beldavio.life.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.beldavio.life.R
import com.beldavio.mycommon.entity.response.GadResultsDTO

/** The anxiety score dial: a pointer turned from -90° (score 0) to 90° (score 21) and the score. */
class GadScoreView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    private val pointer = ImageView(context)
    private val score = TextView(context)

    init {
        setBackgroundResource(R.drawable.life_shape_score_dial)
        pointer.setImageResource(R.drawable.life_shape_score_pointer)
        addView(pointer, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, android.view.Gravity.CENTER))
        addView(score, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, android.view.Gravity.BOTTOM or android.view.Gravity.CENTER_HORIZONTAL))
    }

    fun setPointerPosition(result: GadResultsDTO) {
        // Maps 0..21 linearly onto a half turn. For example, score 7 gives 7 * 180 / 21 - 90 =
        // -30°. A score outside 0..21 turns the pointer past either end.
        pointer.rotation = result.score * 180f / 21 - 90f
        score.text = result.score.toString()
    }
}
