/*
 * Fills one row of a medication list with the drug name, its start time and its cycle. Empty start
 * times and cycles are shown as blank text. Non-empty ones are set in bold type.
 */
package unnamed

import android.graphics.Typeface
import android.text.TextUtils
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.beldavio.mycommon.entity.response.DrugsListEntity

/**
 * 用药列表
 */
class DrugsAdapter :
    BaseQuickAdapter<DrugsListEntity.DrugsListBean, BaseViewHolder>(R.layout.patient_item_drug) {

    override fun convert(holder: BaseViewHolder, item: DrugsListEntity.DrugsListBean) {
        holder.setText(R.id.tvValue3, item.drugName)
        holder.setText(R.id.tvValue4, if (TextUtils.isEmpty(item.startTime)) "" else item.startTime)
        // The cycle is the only argument given to the patient_week_format string resource, and the
        // resource is formatted only when the cycle is non-empty.
        holder.setText(
            R.id.tvValue5,
            if (TextUtils.isEmpty(item.cycle)) "" else String.format(
                context.resources.getString(R.string.patient_week_format), item.cycle
            )
        )
        // The bold style is applied only when the matching field has a value.
        if (!TextUtils.isEmpty(item.startTime))
            holder.getView<TextView>(R.id.tvValue4).typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        if (!TextUtils.isEmpty(item.cycle))
            holder.getView<TextView>(R.id.tvValue5).typeface = Typeface.defaultFromStyle(Typeface.BOLD)
    }
}
