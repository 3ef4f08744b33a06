package com.beldavio.mine.adapter

import com.beldavio.mine.entity.response.FansRecord
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import unnamed.AvatarLoader
import unnamed.R

/**
 * One row per account: type 1 lists the accounts I follow (the followed one's name and avatar;
 * tvAttention shows whether I still follow), type 2 my fans (the fan's; tvAttention: mutual or follow back).
 */
class FanInfoAdapter : BaseQuickAdapter<FansRecord, BaseViewHolder>(R.layout.mine_item_fan_info), LoadMoreModule {

    private var type = 1

    init {
        addChildClickViewIds(R.id.tvAttention)
    }

    fun setType(type: Int) {
        this.type = type
    }

    override fun convert(holder: BaseViewHolder, item: FansRecord) {
        if (type == 1) {
            holder.setText(R.id.tvName, item.staredNickname)
            AvatarLoader.load(item.staredAvatar, holder.getView(R.id.ivHead), item.sex)
            holder.setText(R.id.tvAttention, if (item.isTakeOff) R.string.mine_follow else R.string.mine_followed)
        } else {
            holder.setText(R.id.tvName, item.nickname)
            AvatarLoader.load(item.avatar, holder.getView(R.id.ivHead), item.sex)
            holder.setText(R.id.tvAttention, if (item.isStarEachOther) R.string.mine_follow_each_other else R.string.mine_follow_back)
        }
    }
}
