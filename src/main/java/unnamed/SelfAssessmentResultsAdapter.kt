/*
 * Binds self-assessment results into rows. LoadMoreModule lets the owner add pages at the list's
 * end. Taps on cclContext go to the child-click listener.
 */
package unnamed

import com.beldavio.life.R
import com.beldavio.mycommon.entity.response.GadResultsDTO
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/** One anxiety result of the history: its day, score and level text. */
class SelfAssessmentResultsAdapter :
    BaseQuickAdapter<GadResultsDTO, BaseViewHolder>(R.layout.life_item_self_assessment_results), LoadMoreModule {
    init {
        // Registering cclContext here is what lets setOnItemChildClickListener fire for that view.
        addChildClickViewIds(R.id.cclContext)
    }

    override fun convert(holder: BaseViewHolder, item: GadResultsDTO) {
        holder.setText(R.id.tvTime, item.day)
        // The score is converted to text because an Int passed to setText would be read as a
        // string resource id.
        holder.setText(R.id.tvScore, item.score.toString())
        holder.setText(R.id.tvDesc, item.desc)
    }
}
