/*
 * Folds text to a line count and opens it on tap. The click handler asks isExpandable, which lays
 * the text out again at the width given by setTextWidth; if expandable, it toggles maxLines and
 * tells the callback. The folded count is kept apart from the view's current maxLines, so expand
 * can lift the limit and collapse restore it. Only text given through setOriginalText is measured.
 */
package com.beldavio.mycommon.views.expand

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * Post text folded to a number of lines; a tap opens or folds it and tells the callback, so a
 * list can keep each row's state.
 */
class ExpandTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatTextView(context, attrs) {

    interface OpenAndCloseCallback {
        fun onOpen()
        fun onClose()
    }

    /**
     * Starts from the XML maxLines; a negative value means no limit, which turns folding off.
     */
    private var foldedLines = if (maxLines >= 0) maxLines else Int.MAX_VALUE
    private var originalText: CharSequence = ""
    private var callback: OpenAndCloseCallback? = null
    private var textWidth = 0
    private var opened = false

    init {
        setOnClickListener {
            if (!isExpandable) return@setOnClickListener
            if (opened) {
                collapse()
                callback?.onClose()
            } else {
                expand()
                callback?.onOpen()
            }
        }
    }

    fun setTextWidth(width: Int) {
        textWidth = width
    }

    override fun setMaxLines(maxLines: Int) {
        foldedLines = maxLines
        super.setMaxLines(maxLines)
    }

    fun setHasAnimation(hasAnimation: Boolean) {}

    fun setCloseInNewLine(closeInNewLine: Boolean) {}

    fun setOpenSuffixColor(color: Int) {}

    fun setCloseSuffixColor(color: Int) {}

    fun setOriginalText(text: CharSequence) {
        originalText = text
        this.text = text
    }

    fun setOpenAndCloseCallback(callback: OpenAndCloseCallback) {
        this.callback = callback
    }

    /** True when the text needs more than the folded lines at the set width. */
    val isExpandable: Boolean
        get() {
            // Without a set width, or with no fold limit, the text never counts as expandable and
            // taps do nothing.
            if (textWidth <= 0 || foldedLines == Int.MAX_VALUE) return false
            val layout = android.text.StaticLayout.Builder
                .obtain(originalText, 0, originalText.length, paint, textWidth).build()
            return layout.lineCount > foldedLines
        }

    fun expand() {
        opened = true
        // Calls super directly so foldedLines keeps the folded count.
        super.setMaxLines(Int.MAX_VALUE)
    }

    fun collapse() {
        opened = false
        super.setMaxLines(foldedLines)
    }
}
