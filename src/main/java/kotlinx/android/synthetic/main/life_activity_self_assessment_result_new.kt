// The views of layout life_activity_self_assessment_result_new as the kotlinx.android.synthetic import names them.
package kotlinx.android.synthetic.main.life_activity_self_assessment_result_new

import android.app.Activity
import android.view.View
import android.widget.TextView
import com.beldavio.life.R
import com.beldavio.life.widget.GadScoreView
import com.beldavio.mycommon.views.VoicePlayView

/**
 * Each read is a fresh lookup in the activity's current views; a view of another class under this
 * id fails with ClassCastException at the read.
 */
val Activity.cclFinish: View get() = findViewById(R.id.cclFinish)
/**
 * This has the same name as llVoicePlay in life_activity_quality_life_answer; the import line
 * decides which layout's property is used.
 */
val Activity.llVoicePlay: VoicePlayView get() = findViewById(R.id.llVoicePlay)
val Activity.tvCongratulations: TextView get() = findViewById(R.id.tvCongratulations)
val Activity.tvContent: TextView get() = findViewById(R.id.tvContent)
val Activity.tvKnow: TextView get() = findViewById(R.id.tvKnow)
val Activity.viewScore: GadScoreView get() = findViewById(R.id.viewScore)
