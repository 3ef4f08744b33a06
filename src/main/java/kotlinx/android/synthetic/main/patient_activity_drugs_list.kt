// The views of layout patient_activity_drugs_list as the kotlinx.android.synthetic import names them.
package kotlinx.android.synthetic.main.patient_activity_drugs_list

import android.app.Activity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.beldavio.common.views.click.CTextView
import com.beldavio.patient.R

val Activity.rvLeft: RecyclerView get() = findViewById(R.id.rvLeft)
val Activity.rvRight: RecyclerView get() = findViewById(R.id.rvRight)
val Activity.rvSelected: RecyclerView get() = findViewById(R.id.rvSelected)
val Activity.tvConfirm: CTextView get() = findViewById(R.id.tvConfirm)
val Activity.vMask: View get() = findViewById(R.id.vMask)
val Activity.llDrugSelected: LinearLayout get() = findViewById(R.id.llDrugSelected)
val Activity.tvSelectedNumber: TextView get() = findViewById(R.id.tvSelectedNumber)
