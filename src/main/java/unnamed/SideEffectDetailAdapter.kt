/*
 * Binds side-effect detail items into rows whose content depends on item.type. Type 1 shows a drug
 * name with optional warning and inspection sections. Type 2 shows an effect name with its
 * solution. After either branch, fixed font, margin and line-spacing helpers are applied to the
 * row's views.
 */
package unnamed

import android.text.TextUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.beldavio.life.entity.response.SideEffectDetailDTO

/**
 * Rows are recycled, so each branch sets visibility explicitly for each view it touches. For any
 * type other than 1 or 2, text and visibility keep whatever an earlier binding left.
 */
class SideEffectDetailAdapter : BaseQuickAdapter<SideEffectDetailDTO, BaseViewHolder>(R.layout.life_layout_adverse_reactions_detail_item) {
    override fun convert(holder: BaseViewHolder, item: SideEffectDetailDTO) {
        when (item.type) {
            1 -> {
//                类型1：显示药品名称
                holder.setText(R.id.tvTitle, item.drugName)
//                处理预警说明
                if (TextUtils.isEmpty(item.preAlarm)) {
//                    无数据，隐藏预警说明
                    holder.setGone(R.id.tvWarningContent, true)
                    // For type 1, tvContent holds preAlarm, so an empty value hides both it and
                    // its tvWarningContent label.
                    holder.setGone(R.id.tvContent, true)
                } else {
                    holder.setText(R.id.tvContent, item.preAlarm)
                    holder.setGone(R.id.tvContent, false)
                    holder.setGone(R.id.tvWarningContent, false)
                }
//                处理检查注意
                if (TextUtils.isEmpty(item.attention)) {
//                    无数据，隐藏检查注意
                    holder.setGone(R.id.tvPreAlarm, true)
                    holder.setGone(R.id.tvInspectionPrecautions, true)
                } else {
                    // The attention text is placed in tvPreAlarm, with tvInspectionPrecautions
                    // shown alongside it as its heading.
                    holder.setText(R.id.tvPreAlarm, item.attention)
                    holder.setGone(R.id.tvPreAlarm, false)
                    holder.setGone(R.id.tvInspectionPrecautions, false)
                }
            }
            // Type 2 reuses tvContent for the solution.
            2 -> {
//                类型2：显示副作用名称
                holder.setText(R.id.tvTitle, item.effectName)
//                显示处理方案
                holder.setText(R.id.tvContent, item.solution)
                holder.setGone(R.id.tvContent, false)
//                隐藏预警说明和检查注意
                holder.setGone(R.id.tvPreAlarm, true)
                holder.setGone(R.id.tvWarningContent, true)
                holder.setGone(R.id.tvInspectionPrecautions, true)
            }
        }
        // These style calls run for every bound item regardless of its type.
        holder.getView<android.widget.TextView>(R.id.tvTitle).setTextFont16_22()
        holder.getView<android.widget.TextView>(R.id.tvWarningContent).setTextFont15_22()
        holder.getView<android.widget.TextView>(R.id.tvContent).setTextFont15_21()
        holder.getView<android.widget.TextView>(R.id.tvInspectionPrecautions).setTextFont15_22()
        holder.getView<android.widget.TextView>(R.id.tvPreAlarm).setTextFont15_21()
        holder.getView<android.view.View>(R.id.cl_content).setMargin21_15()
        holder.getView<android.widget.TextView>(R.id.tvContent).setLineSpace10_3()
        holder.getView<android.widget.TextView>(R.id.tvPreAlarm).setLineSpace10_3()
    }

}
