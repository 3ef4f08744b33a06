/*
 * Shows a single-choice list of entries, where tapping a row selects it and clears the one
 * selected before. convert styles each row from the item's select flag: a filled background with
 * white text, or an outline with green text. The click handler calls setSelect, which changes the
 * adapter's data list and redraws only the rows that changed.
 */
package unnamed

import unnamed.clickNoRepeat as p
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.beldavio.mycommon.entity.response.EnquiryRecordEntity

class DialogSelectAdapter :
    BaseQuickAdapter<EnquiryRecordEntity.DetailListDTO, BaseViewHolder>(R.layout.patient_dialog_spirit_select_item) {

    override fun convert(holder: BaseViewHolder, item: EnquiryRecordEntity.DetailListDTO) {

        val tvName = holder.getView<TextView>(R.id.tvName)

        val bgId = if(item.select){
            R.drawable.patient_shape_bg_5e9f7a
        }else{
            R.drawable.patient_shape_stroke_5e9f7a
        }
        holder.setBackgroundResource(R.id.tvName, bgId)

        tvName.setTextColor(
            ContextCompat.getColor(
                context,
                if (item.select) R.color.base_white else R.color.mycommon_color_5E9F7A
            )
        )

        holder.setText(R.id.tvName, item.content)

        // layoutPosition is read when the click happens, not when the row is bound, so the index
        // follows rows that have moved since binding.
        holder.getView<View>(R.id.tvName)
            .p { setSelect(holder.layoutPosition) }
    }

    fun setSelect(position: Int) {
        // Tapping the row that is already selected returns early and redraws nothing.
        if(data[position].select) return
        // Clear the first previously selected item only
        for ((index, info) in data.withIndex()) {
            if(info.select){
                info.select = false
                notifyItemChanged(index)
                break
            }
        }

        // For example, with row 1 selected and row 3 tapped, row 1 is cleared and redrawn first,
        // then row 3 is set and redrawn.
        data[position].select = true
        notifyItemChanged(position)
    }
}
