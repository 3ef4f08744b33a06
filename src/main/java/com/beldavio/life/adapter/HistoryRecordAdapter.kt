package com.beldavio.life.adapter

import com.beldavio.life.R
import com.beldavio.life.entity.response.QolRecordInfoDTO
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/** One completed quality-of-life assessment: its title and the day it was finished. */
class HistoryRecordAdapter :
    BaseQuickAdapter<QolRecordInfoDTO, BaseViewHolder>(R.layout.life_item_history_record) {
    override fun convert(holder: BaseViewHolder, item: QolRecordInfoDTO) {
        holder.setText(R.id.tvTitle, item.qolTitle)
        holder.setText(R.id.tvTime, item.finishDate)
    }
}
