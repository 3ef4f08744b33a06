/*
 * Binds each category row only from the entity's own flags. A row changes only after isSelect or
 * selectNumber is updated and the adapter is refreshed.
 */
package com.beldavio.patient.adapter

import android.graphics.Typeface
import android.widget.TextView
import com.beldavio.mycommon.entity.response.DrugsListEntity
import com.beldavio.patient.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/** The drug picker's categories: name, bold when shown, and how many of its drugs are picked. */
class DrugsLeftAdapter : BaseQuickAdapter<DrugsListEntity, BaseViewHolder>(R.layout.patient_item_drugs_left) {
    override fun convert(holder: BaseViewHolder, item: DrugsListEntity) {
        holder.setText(R.id.tvName, item.type)
        // The shown category gets bold text on white; the others get normal text on the other
        // colour.
        holder.getView<TextView>(R.id.tvName).setTypeface(null, if (item.isSelect) Typeface.BOLD else Typeface.NORMAL)
        holder.setBackgroundResource(R.id.tvName, if (item.isSelect) R.color.base_white else R.color.mycommon_color_F6F8F7)
        // A zero count shows blank, not 0.
        holder.setText(R.id.tvNumber, if (item.selectNumber > 0) item.selectNumber.toString() else "")
    }
}
