/*
 * Binds each question to a list row with its title, a line chart built from its y values, and a
 * status text. The status text compares the last y with initY. Both text views get their font
 * styles at the end of every bind.
 */
package unnamed

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.beldavio.base.base.BaseApplication
import com.beldavio.life.R
import com.beldavio.mycommon.entity.response.QolQuestionDTO
import com.github.mikephil.charting.data.Entry

class LifeLineChatAdapter : BaseQuickAdapter<QolQuestionDTO, BaseViewHolder>(R.layout.life_layout_line_chat_item) {
    override fun convert(helper: BaseViewHolder, item: QolQuestionDTO) {

        // This holder is kept out of the recycle pool, so its chart view is not reused for another
        // item.
        helper.setIsRecyclable(false)

        helper.setText(R.id.tvTitle, item.quotaName)

        item.x?.let {

            item.y?.let { yyy ->
                if (it.isNotEmpty() && yyy.isNotEmpty()) {
                    // The chart is set only when both x and y are non-empty; otherwise it is left
                    // as inflated.
                    val mList: MutableList<Entry> = ArrayList()
                    // Each y becomes an Entry at its index. For example, y values 3 and 5 give
                    // points (0,3) and (1,5).
                    for ((index, yy) in yyy.withIndex()) {
                        val yFloat = yy.toFloat()
                        val mEntry = Entry(index.toFloat(), yFloat)
                        mList.add(mEntry)
                    }

                    LineChartUtils.setLineData(helper.getView(R.id.lineChart), mList, it)
                }
            }
        }

        helper.setText(R.id.tvSuggestedCopy, resolveStatusText(item))
        helper.getView<android.widget.TextView>(R.id.tvTitle).setTextFont15_19()
        helper.getView<android.widget.TextView>(R.id.tvSuggestedCopy).setTextFont13_17()
    }

    private fun resolveStatusText(item: QolQuestionDTO): String {
        // The status is the last y minus initY. With a null or empty y, the text is empty.
        val status = (item.y?.lastOrNull() ?: return "").toFloat() - item.initY.toFloat()
        // For example, 60 − 48 = 12 is a boost, 5 is hold, and −10 or lower is decline.
        return when {
            status >= 10f -> BaseApplication.getInstance().resources.getString(R.string.life_status_boost)
            status > -10f -> BaseApplication.getInstance().resources.getString(R.string.life_state_hold)
            else -> BaseApplication.getInstance().resources.getString(R.string.life_state_decline)
        }
    }
}
