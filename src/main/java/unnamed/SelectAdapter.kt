/*
 * Shows each question's content on a button row, and each time a row is bound, passes that button,
 * its row position and the constructor's callback to a click animator.
 */
package unnamed

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.beldavio.mycommon.entity.response.QuestionDTO

class SelectAdapter(callBack: ClickInterfaces) :
    BaseQuickAdapter<QuestionDTO, BaseViewHolder>(R.layout.life_layout_select_item) {

    private var mCallBack: ClickInterfaces? = null

    init {
        mCallBack = callBack
    }

    override fun convert(holder: BaseViewHolder, item: QuestionDTO) {
        holder.setText(R.id.tvSelectBtn, item.content)
        ClickAnimator().animate(
            holder.getView(R.id.clSelectBtn),
            holder.layoutPosition,
            true,
            mCallBack
        )
    }
}
