// The views of layout patient_activity_drugs_info as the kotlinx.android.synthetic import names them.
package kotlinx.android.synthetic.main.patient_activity_drugs_info

import android.app.Activity
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.beldavio.common.views.click.CTextView
import com.beldavio.patient.R

val Activity.rvDrugsInfo: RecyclerView get() = findViewById(R.id.rvDrugsInfo)
val Activity.civAddDrugs: View get() = findViewById(R.id.civAddDrugs)
val Activity.tvConfirm: CTextView get() = findViewById(R.id.tvConfirm)
