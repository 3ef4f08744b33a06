/*
 * Supplies item views for an AutoFlowAdapter from enquiry-record detail entries. For each position
 * it inflates the spirit select item layout using the fragment's activity as context, shows that
 * entry's content in tvName and applies the 16/18 font helper.
 */
package unnamed

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import com.beldavio.mycommon.entity.response.EnquiryRecordEntity
import com.beldavio.mycommon.views.autoflowlayout.AutoFlowAdapter
import com.beldavio.patient.R
import unnamed.SpiritInquiryFragment

internal class SelectDataFlowAdapter(list: List<EnquiryRecordEntity.DetailListDTO>, val fragment:SpiritInquiryFragment) : AutoFlowAdapter<EnquiryRecordEntity.DetailListDTO>(list) {
    /**
     * Inflates a new view on every call and never reuses an earlier one.
     */
    override fun getView(position: Int): View {
        val item =
            View.inflate(fragment.activity, R.layout.patient_dialog_spirit_select_item, null)
        val tvName = item.findViewById<AppCompatTextView>(R.id.tvName)
        tvName.text = list[position].content
        tvName.setTextFont16_18()
        return item
    }
}
