package com.beldavio.common.utils

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan

/** Builds styled text piece by piece; a style applies to the piece appended last. */
class SpanUtil {
    private val builder = SpannableStringBuilder()
    private var start = 0

    fun append(text: CharSequence?): SpanUtil {
        start = builder.length
        builder.append(text ?: "")
        return this
    }

    /** The last piece's font size, in dp when [isDp] (otherwise in px). */
    fun setFontSize(size: Int, isDp: Boolean): SpanUtil {
        builder.setSpan(AbsoluteSizeSpan(size, isDp), start, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return this
    }

    fun build(): CharSequence = builder
}
