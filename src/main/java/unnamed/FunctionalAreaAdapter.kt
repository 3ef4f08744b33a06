/*
 * Binds each QuotaDTO to a life_item_functional_area row, putting quotaName and value into their
 * two text views.
 */
package unnamed

import com.beldavio.life.R
import com.beldavio.mycommon.entity.response.QuotaDTO
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/** One quality-of-life domain: its name and score. */
class FunctionalAreaAdapter :
    BaseQuickAdapter<QuotaDTO, BaseViewHolder>(R.layout.life_item_functional_area) {
    override fun convert(holder: BaseViewHolder, item: QuotaDTO) {
        holder.setText(R.id.tvQuotaName, item.quotaName)
        holder.setText(R.id.tvValue, item.value)
    }
}
