package com.beldavio.patient.adapter

import android.graphics.Typeface
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.beldavio.patient.R
import com.beldavio.patient.entity.response.DiseaseTypeInfoEntity
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * One grid of choices of the second profile step (pathological types or stages); the item at
 * selectedPosition is highlighted, items whose selected flag isn't 0 are greyed out.
 * selectedName is the name of the type picked in the first grid, kept for the stage grids.
 */
class SelectAdapterV1 : BaseQuickAdapter<DiseaseTypeInfoEntity.DataDTO, BaseViewHolder>(R.layout.patient_item_select_v1) {

    var selectedPosition = -1
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    private var selectedName = ""

    init {
        addChildClickViewIds(R.id.tvName)
    }

    fun getSelectedName(): String =
        if (selectedPosition in data.indices) data[selectedPosition].name else selectedName

    fun setSelectedName(name: String) {
        selectedName = name
    }

    /** Setting the same items again keeps the selection; other items clear it. */
    override fun setList(list: Collection<DiseaseTypeInfoEntity.DataDTO>?) {
        if (list?.toList() ?: emptyList<DiseaseTypeInfoEntity.DataDTO>() != data.toList()) selectedPosition = -1
        super.setList(list)
    }

    override fun convert(holder: BaseViewHolder, item: DiseaseTypeInfoEntity.DataDTO) {
        val selected = holder.layoutPosition == selectedPosition
        val name = holder.getView<TextView>(R.id.tvName)
        name.text = item.name
        name.isSelected = selected
        name.typeface = if (selected) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
        name.setTextColor(ContextCompat.getColor(context, when {
            selected -> R.color.base_white
            item.selected != 0 -> R.color.patient_color_disabled
            else -> R.color.mycommon_color_7FB89E
        }))
        name.setBackgroundColor(ContextCompat.getColor(context,
            if (selected) R.color.mycommon_color_F246A479 else R.color.mycommon_color_D8FBEF))
    }
}
