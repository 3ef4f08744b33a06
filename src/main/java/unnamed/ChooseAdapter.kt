/*
 * Shows each QuestionDTO's content as one life_item_choose row and turns a tap on a row into a
 * call to onChoose.
 */
package unnamed

import com.beldavio.life.R
import com.beldavio.mycommon.entity.response.QuestionDTO
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/** The answers of a four-option question; a tap reports its position. */
class ChooseAdapter(onChoose: (Int) -> Unit) :
    BaseQuickAdapter<QuestionDTO, BaseViewHolder>(R.layout.life_item_choose) {

    init {
        // Set once at construction; the number passed on is the row's adapter position, not an id
        // from the data.
        setOnItemClickListener { _, _, position -> onChoose(position) }
    }

    override fun convert(holder: BaseViewHolder, item: QuestionDTO) {
        holder.setText(R.id.tvChoose, item.content)
    }
}
