package unnamed

import com.beldavio.life.R
import com.beldavio.life.entity.response.ReportListDTO
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/** One side-effect report of the list: its title and day. */
class AdverseReactionsAdapter :
    BaseQuickAdapter<ReportListDTO.RecordsDTO, BaseViewHolder>(R.layout.life_item_adverse_reactions) {
    override fun convert(holder: BaseViewHolder, item: ReportListDTO.RecordsDTO) {
        holder.setText(R.id.tvTitle, item.title)
        holder.setText(R.id.tvTime, item.day)
    }
}
