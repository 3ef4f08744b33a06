package unnamed

import com.beldavio.life.R
import com.beldavio.mycommon.entity.response.QuestionDTO
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/** The points of a seven-point scale question; a tap reports its position. */
class QuestionSelectAdapter(onSelect: (Int) -> Unit) :
    BaseQuickAdapter<QuestionDTO, BaseViewHolder>(R.layout.life_item_question_select) {

    init {
        setOnItemClickListener { _, _, position -> onSelect(position) }
    }

    override fun convert(holder: BaseViewHolder, item: QuestionDTO) {
        holder.setText(R.id.tvSelect, item.content)
    }
}
