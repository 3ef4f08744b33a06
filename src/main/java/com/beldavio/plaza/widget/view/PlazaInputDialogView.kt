/*
 * Inflates the same layout as PlazaInputView. Send and like taps are passed to CallBack, together
 * with the like views, so the owner can redraw them. The like look is drawn by
 * PlazaInputView.showStar from a comment's stared and starCount.
 */
package com.beldavio.plaza.widget.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.beldavio.common.views.click.CImageView
import com.beldavio.plaza.R
import com.beldavio.plaza.entity.response.BbsCommentVODTO
import unnamed.clickNoRepeat

/** The bar of the comment thread: a reply box with its send button, and the comment's like button. */
class PlazaInputDialogView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    interface CallBack {
        fun onComment(comment: String)
        fun onStared(tvStared: TextView, ivStared: CImageView)
    }

    /**
     * While null, send and like taps do nothing.
     */
    var callBack: CallBack? = null
    private val tvStared: TextView
    private val ivStared: CImageView
    private val etComment: EditText

    var editHint: String
        get() = etComment.hint?.toString() ?: ""
        set(value) {
            etComment.hint = value
        }

    init {
        LayoutInflater.from(context).inflate(R.layout.plaza_view_input, this, true)
        tvStared = findViewById(R.id.tvStared)
        ivStared = findViewById(R.id.ivStared)
        etComment = findViewById(R.id.etComment)
        findViewById<TextView>(R.id.tvSend).clickNoRepeat {
            // The text is trimmed, so input such as "  " becomes empty and nothing is sent. The
            // box keeps its text until onCommentResult(true).
            val comment = etComment.text.toString().trim()
            if (comment.isNotEmpty()) callBack?.onComment(comment)
        }
        // The like views are passed out so the owner can redraw them once the like request
        // answers.
        ivStared.clickNoRepeat { callBack?.onStared(tvStared, ivStared) }
    }

    fun bindComment(comment: BbsCommentVODTO) =
        PlazaInputView.showStar(tvStared, ivStared, comment.stared, comment.starCount)

    fun replyTo(nickname: String) {
        // The hint names the person being replied to, and focus moves to the box.
        editHint = resources.getString(R.string.plaza_reply_format, nickname)
        etComment.requestFocus()
    }

    /** A sent reply clears the box. */
    fun onCommentResult(result: Boolean) {
        // A false result leaves the text in the box.
        if (result) etComment.setText("")
    }
}
