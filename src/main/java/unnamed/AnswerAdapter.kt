package unnamed

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.beldavio.mycommon.entity.response.EnquiryRecordEntity

/** The answer options of one chat question; a tap on an option (tvName) is a child click. */
class AnswerAdapter :
    BaseQuickAdapter<EnquiryRecordEntity.DetailListDTO, BaseViewHolder>(R.layout.patient_item_spirit_answer) {

    init {
        addChildClickViewIds(R.id.tvName)
    }

    override fun convert(holder: BaseViewHolder, item: EnquiryRecordEntity.DetailListDTO) {
        holder.setText(R.id.tvName, item.content)
    }
}
