/*
 * For one drug group, builds a scrolling vertical list of check boxes. Each tick writes straight
 * back into its drug entity, so the data holds the selection without reading the views.
 */
package unnamed

import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.ScrollView
import com.beldavio.mycommon.entity.response.DrugsListEntity

/** One drug group of DrugDialog: a tick box per drug, kept in the drug's isSelect. */
class DrugPage(private val builder: DrugDialog.Builder) : ListPage<DrugsListEntity> {

    override fun createView(container: ViewGroup, item: DrugsListEntity): ScrollView {
        val list = LinearLayout(builder.context)
        list.orientation = LinearLayout.VERTICAL
        // A null drugsList yields an empty scroll view rather than failing.
        for (drug in item.drugsList ?: emptyList()) {
            val box = CheckBox(builder.context)
            box.text = drug.drugName
            box.isChecked = drug.isSelect
            box.setOnCheckedChangeListener { _, checked -> drug.isSelect = checked }
            list.addView(box)
        }
        val scroll = ScrollView(builder.context)
        scroll.addView(list)
        return scroll
    }
}
