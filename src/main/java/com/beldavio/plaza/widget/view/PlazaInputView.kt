/*
 * Under a post, send and like taps go to the CallBack that the owner sets with setCallBack.
 * Clearing the box after a send is left to the owner through clearInput. The companion showStar
 * draws a like button from a liked flag and a count, and both this bar and PlazaInputDialogView
 * use it.
 */
package com.beldavio.plaza.widget.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.beldavio.common.views.click.CImageView
import com.beldavio.plaza.R
import com.beldavio.plaza.entity.response.CommentDTO
import unnamed.clickNoRepeat

/** The bar under a post: a comment box with its send button, and the post's like button and count. */
class PlazaInputView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    interface CallBack {
        fun onStarClick(tvStared: TextView, ivStared: CImageView)
        fun onSendComment(comment: String)
    }

    /**
     * Public, unlike the other views, so the owner can read or change the like count text
     * directly.
     */
    val tvStared: TextView
    private val ivStared: CImageView
    private val etComment: EditText
    private var callBack: CallBack? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.plaza_view_input, this, true)
        tvStared = findViewById(R.id.tvStared)
        ivStared = findViewById(R.id.ivStared)
        etComment = findViewById(R.id.etComment)
        findViewById<TextView>(R.id.tvSend).clickNoRepeat {
            val comment = etComment.text.toString().trim()
            // Trimmed before the check, so whitespace-only input sends nothing and the text stays
            // in the box.
            if (comment.isNotEmpty()) callBack?.onSendComment(comment)
        }
        ivStared.clickNoRepeat { callBack?.onStarClick(tvStared, ivStared) }
    }

    fun setCallBack(callBack: CallBack) {
        this.callBack = callBack
    }

    /**
     * Only the like button is redrawn from the post; the comment box is left unchanged.
     */
    fun bindPost(post: CommentDTO) = showStar(tvStared, ivStared, post.stared, post.starCount)

    fun replyTo(nickname: String) {
        setEditHint(resources.getString(R.string.plaza_reply_format, nickname))
        etComment.requestFocus()
    }

    fun setEditHint(hint: String) {
        etComment.hint = hint
    }

    fun clearInput() {
        etComment.setText("")
    }

    companion object {
        /** A like button's look: 1 = liked by me; the count, or the word "like" for none. */
        fun showStar(tvStared: TextView, ivStared: CImageView, stared: Int?, starCount: Int?) {
            // A null stared, or any value other than 1, counts as not liked.
            val liked = stared == 1
            ivStared.setImageResource(if (liked) R.drawable.plaza_ic_like_sel else R.drawable.plaza_ic_like_unsel_dark)
            tvStared.setTextColor(
                ContextCompat.getColor(tvStared.context, if (liked) R.color.mycommon_color_FFA83E else R.color.mycommon_color_3E3E3E)
            )
            // For example, 12 shows "12", while 0, a negative number or null shows the plaza_like
            // string.
            if (starCount != null && starCount > 0) {
                tvStared.text = starCount.toString()
            } else {
                tvStared.setText(R.string.plaza_like)
            }
        }
    }
}
