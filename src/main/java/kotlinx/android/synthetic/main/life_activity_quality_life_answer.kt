// The views of layout life_activity_quality_life_answer as the kotlinx.android.synthetic import names them.
package kotlinx.android.synthetic.main.life_activity_quality_life_answer

import android.app.Activity
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.beldavio.life.R
import com.beldavio.life.widget.QuestionProgressView
import com.beldavio.mycommon.views.CommonTitleView
import com.beldavio.mycommon.views.VoicePlayView

/**
 * Each property runs findViewById on every read and stores nothing, so it works only after
 * setContentView has put this layout in the activity; in a loop, read it once into a local.
 */
val Activity.rvSelect: RecyclerView get() = findViewById(R.id.rvSelect)
val Activity.civPreviousQuestion: ImageView get() = findViewById(R.id.civPreviousQuestion)
val Activity.civNextQuestion: ImageView get() = findViewById(R.id.civNextQuestion)
val Activity.ctvTitle: CommonTitleView get() = findViewById(R.id.ctvTitle)
/**
 * llVoicePlay and tvContent are declared in other layouts' packages too; importing two of them
 * into one file makes the names clash.
 */
val Activity.llVoicePlay: VoicePlayView get() = findViewById(R.id.llVoicePlay)
val Activity.tvContent: TextView get() = findViewById(R.id.tvContent)
val Activity.qpvProgress: QuestionProgressView get() = findViewById(R.id.qpvProgress)
