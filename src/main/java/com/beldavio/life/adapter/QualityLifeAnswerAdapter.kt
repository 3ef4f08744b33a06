/*
 * Lists the answer options of one question. Each row binds the option's content and shows
 * isSelectedStatus as the text view's selected state. Taps on the option text reach the screen as
 * child clicks, registered in init.
 */
package com.beldavio.life.adapter

import com.beldavio.life.R
import com.beldavio.mycommon.entity.response.QuestionDTO
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/** The answers of the question shown; the chosen one is marked selected. */
class QualityLifeAnswerAdapter :
    BaseQuickAdapter<QuestionDTO, BaseViewHolder>(R.layout.life_item_quality_life_answer) {
    init {
        addChildClickViewIds(R.id.tvSelectOption)
    }

    override fun convert(holder: BaseViewHolder, item: QuestionDTO) {
        holder.setText(R.id.tvSelectOption, item.content)
        holder.getView<android.widget.TextView>(R.id.tvSelectOption).isSelected = item.isSelectedStatus
    }
}
