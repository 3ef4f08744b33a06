/*
 * Inflates the author row and keeps its views. bindPost fills them from one post and picks the
 * follow button's look from staredPatient. The follow container, its label and ivPost are public,
 * for the owner to wire the follow action and restyle them. Each bindPost also sets new tap
 * handlers on the avatar and the name.
 */
package com.beldavio.plaza.widget.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.alibaba.android.arouter.launcher.ARouter
import com.beldavio.common.views.click.CLinearLayout
import com.beldavio.plaza.R
import com.beldavio.plaza.entity.response.CommentDTO
import unnamed.AvatarLoader
import unnamed.SPManager
import unnamed.TimeFormatter
import unnamed.clickNoRepeat
import unnamed.gone
import unnamed.show

/**
 * The author row of a post: avatar, name, time and the follow button (hidden on my own post).
 * A tap on the avatar or name opens the author's page.
 */
class PlazaHeadView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    val plazaPayAttentionTo: CLinearLayout
    val plazaPayAttentionToView: TextView
    val ivPost: ImageView
    private val ivHead: ImageView
    private val tvName: TextView
    private val tvTime: TextView

    init {
        LayoutInflater.from(context).inflate(R.layout.plaza_view_head_info, this, true)
        plazaPayAttentionTo = findViewById(R.id.cllPlazaPayAttentionTo)
        plazaPayAttentionToView = findViewById(R.id.tvPlazaPayAttentionTo)
        ivPost = findViewById(R.id.ivPost)
        ivHead = findViewById(R.id.ivHead)
        tvName = findViewById(R.id.tvName)
        tvTime = findViewById(R.id.tvTime)
    }

    fun bindPost(post: CommentDTO, isFromTaskList: Boolean) {
        // The post's sex is passed to the avatar loader along with the avatar.
        AvatarLoader.load(post.avatar, ivHead, post.sex)
        tvName.text = post.nickname
        tvTime.text = TimeFormatter.format(post.createTime)
        // The author id is compared with the stored patient id. On my own post the follow button
        // is hidden, but its look is still set below.
        if (post.publishPatientId == SPManager.getPatientId()) {
            plazaPayAttentionTo.gone()
        } else {
            plazaPayAttentionTo.show()
        }
        // Null counts as not followed, the same as 0, and any other value shows the followed look.
        if (post.staredPatient == null || post.staredPatient == 0) {
            plazaPayAttentionToView.setText(R.string.plaza_pay_attention_to)
            plazaPayAttentionToView.setTextColor(ContextCompat.getColor(context, R.color.base_white))
            plazaPayAttentionTo.setBackgroundResource(R.drawable.mycommon_selector_btn)
            // ivPost is shown only in the not-followed state and hidden once followed.
            ivPost.show()
        } else {
            plazaPayAttentionToView.setText(R.string.plaza_has_attention)
            plazaPayAttentionToView.setTextColor(ContextCompat.getColor(context, R.color.base_color_999999))
            plazaPayAttentionTo.setBackgroundResource(R.drawable.plaza_shape_corner_cdcdcd_38)
            ivPost.gone()
        }
        // One lambda serves both the avatar and the name. It captures post and isFromTaskList from
        // this call, so taps always use the values from the latest bind.
        val openAuthor: (Any) -> Unit = {
            ARouter.getInstance().build("/plaza/OtherUsersActivity")
                .withBoolean("isFromTaskList", isFromTaskList)
                .withString("patientId", post.publishPatientId)
                .withInt("staredPatient", post.staredPatient ?: 0)
                .navigation()
        }
        ivHead.clickNoRepeat(action = openAuthor)
        tvName.clickNoRepeat(action = openAuthor)
    }
}
