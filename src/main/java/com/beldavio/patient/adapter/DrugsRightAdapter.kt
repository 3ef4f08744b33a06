package com.beldavio.patient.adapter

import com.beldavio.mycommon.entity.response.DrugsListEntity.DrugsListBean
import com.beldavio.patient.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/** The drugs of the category shown, each with its picked mark (a drug added earlier is shown as added). */
class DrugsRightAdapter : BaseQuickAdapter<DrugsListBean, BaseViewHolder>(R.layout.patient_item_drugs_right) {
    override fun convert(holder: BaseViewHolder, item: DrugsListBean) {
        holder.setText(R.id.tvName, item.drugName)
        holder.setText(R.id.tvMark, if (item.isSelect) "✓" else "")
        holder.itemView.alpha = if (item.isEnable) 0.5f else 1f
    }
}
