// The views of layout life_activity_self_assessment_results as the kotlinx.android.synthetic import names them.
package kotlinx.android.synthetic.main.life_activity_self_assessment_results

import android.app.Activity
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.beldavio.life.R

val Activity.rvSelfAssessment: RecyclerView get() = findViewById(R.id.rvSelfAssessment)
val Activity.rivPointer: View get() = findViewById(R.id.rivPointer)
