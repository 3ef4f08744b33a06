package unnamed

import com.beldavio.plaza.entity.response.BbsCommentVODTO
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/** The replies to one comment: author and text; taps on the text, head and name go to the child click listener. */
class SubCommentAdapter : BaseQuickAdapter<BbsCommentVODTO, BaseViewHolder>(R.layout.plaza_item_sub_comment) {
    init {
        addChildClickViewIds(R.id.tvContent, R.id.ivHead, R.id.tvName)
    }

    override fun convert(holder: BaseViewHolder, item: BbsCommentVODTO) {
        AvatarLoader.load(item.avatar, holder.getView(R.id.ivHead), item.sex)
        holder.setText(R.id.tvName, item.nickname)
        holder.setText(R.id.tvTime, TimeFormatter.format(item.createTime))
        holder.setText(R.id.tvContent, item.comment)
    }
}
