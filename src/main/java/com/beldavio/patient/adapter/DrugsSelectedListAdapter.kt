/*
 * Binds only each picked drug's name; removing an item is left to whoever handles the child click.
 */
package com.beldavio.patient.adapter

import com.beldavio.mycommon.entity.response.DrugsListEntity.DrugsListBean
import com.beldavio.patient.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/** The picked-drugs strip; its delete button reaches the child-click listener. */
class DrugsSelectedListAdapter : BaseQuickAdapter<DrugsListBean, BaseViewHolder>(R.layout.patient_item_drugs_selected) {
    init {
        // Registering the id sends taps on ivDelete, with the item's position, to the adapter's
        // child-click listener.
        addChildClickViewIds(R.id.ivDelete)
    }

    override fun convert(holder: BaseViewHolder, item: DrugsListBean) {
        holder.setText(R.id.tvName, item.drugName)
    }
}
