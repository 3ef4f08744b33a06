/*
 * Binds comment rows that show avatar, name, time, like state, text and an optional preview of
 * replies. Each bind reads the like flag, the like count and the reply list to decide icons,
 * colors and visibility. It then applies the font and margin settings to the same views. Taps on
 * the content, reply count, like icon, avatar and name are reported through the library's
 * child-click mechanism.
 */
package unnamed

import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.beldavio.base.base.BaseApplication
import com.beldavio.plaza.entity.response.BbsCommentVODTO

class CommentAdapter : BaseQuickAdapter<BbsCommentVODTO, BaseViewHolder>(R.layout.plaza_item_comment), LoadMoreModule {

    /**
     * Compared with the first reply's publishPatientId to toggle the author tag. It stays null
     * until the caller sets it.
     */
    var publishPatientId: String? = null

    init {
        addChildClickViewIds(R.id.etvContent, R.id.tvCommentCount, R.id.ivStared, R.id.ivHead, R.id.tvName)
    }

    override fun convert(holder: BaseViewHolder, item: BbsCommentVODTO) {
        AvatarLoader.load(item.avatar, holder.getView(R.id.ivHead), item.sex)
        holder.setText(R.id.tvName, item.nickname)
        holder.setText(R.id.tvTime, TimeFormatter.format(item.createTime))
        // Only 0 counts as not liked. Any other value draws the selected icon and color.
        if (item.stared == 0) {
            holder.setImageResource(R.id.ivStared, R.drawable.plaza_ic_like_unsel)
            holder.setTextColor(R.id.tvStared, ContextCompat.getColor(BaseApplication.getInstance(), R.color.base_color_cccccc))
        } else {
            holder.setImageResource(R.id.ivStared, R.drawable.plaza_ic_like_sel)
            holder.setTextColor(R.id.tvStared, ContextCompat.getColor(BaseApplication.getInstance(), R.color.mycommon_color_FFA83E))
        }
        // A positive count is shown as a number. Zero or a negative count falls back to the plain
        // like label.
        if (item.starCount > 0) {
            TextViewSetter.setText(holder.getView<TextView>(R.id.tvStared), item.starCount.toString())
        } else {
            holder.setText(R.id.tvStared, R.string.plaza_like)
        }

        holder.setText(R.id.etvContent, item.comment)

        //子列表
        if (item.bbsSubCommentVOList != null && item.bbsSubCommentVOList.size > 0) {
            holder.setGone(R.id.clComment, false)
            val commentItem = item.bbsSubCommentVOList.first()
            AvatarLoader.load(commentItem.avatar, holder.getView(R.id.ivSecondHead), commentItem.sex)
            // Kotlin == compares by value, so if both ids are null the author tag is also shown.
            if (commentItem.publishPatientId == publishPatientId) {
                holder.setGone(R.id.tvPlazaAuthor, false)
            } else {
                holder.setGone(R.id.tvPlazaAuthor, true)
            }
            holder.setText(R.id.tvCommentName, commentItem.nickname)
            holder.setText(R.id.tvComment, commentItem.comment)
            // Only the first reply is previewed, but the count uses the full list size, e.g. three
            // replies format the string with "3".
            holder.setText(R.id.tvCommentCount, String.format(BaseApplication.getInstance().resources.getString(R.string.plaza_comment_reply_count_format), item.bbsSubCommentVOList.size.toString()))
        } else {
            holder.setGone(R.id.clComment, true)
        }
        // This runs on every bind, so recycled views get the font settings again.
        setFontMode(holder)
    }

    private fun setFontMode(holder: BaseViewHolder) {
        holder.getView<TextView>(R.id.tvName).setTextFont15_17()
        holder.getView<TextView>(R.id.tvTime).setTextFont15_17()
        holder.getView<View>(R.id.tvTime).setCorTopMargin2_1()
        holder.getView<TextView>(R.id.tvStared).setTextFont13_17()

        holder.getView<TextView>(R.id.etvContent).setTextFont15_18()

        holder.getView<TextView>(R.id.tvCommentName).setTextFont15_17()
        holder.getView<TextView>(R.id.tvComment).setTextFont15_18()
    }
}
