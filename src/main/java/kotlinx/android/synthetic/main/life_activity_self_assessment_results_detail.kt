// The views of layout life_activity_self_assessment_results_detail as the kotlinx.android.synthetic import names them.
package kotlinx.android.synthetic.main.life_activity_self_assessment_results_detail

import android.app.Activity
import android.view.View
import android.widget.TextView
import com.beldavio.life.R

/**
 * The lookup searches whatever layout the activity shows, so an activity using these properties
 * must first have called setContentView with this layout.
 */
val Activity.ivBack: View get() = findViewById(R.id.ivBack)
val Activity.tvDialogConfirm: View get() = findViewById(R.id.tvDialogConfirm)
val Activity.tvTitleClumn: TextView get() = findViewById(R.id.tvTitleClumn)
val Activity.tvRecertification: TextView get() = findViewById(R.id.tvRecertification)
