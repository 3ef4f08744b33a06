// The views of layout video_activity_acceptance_therapy_detail as the kotlinx.android.synthetic import names them.
package kotlinx.android.synthetic.main.video_activity_acceptance_therapy_detail

import android.app.Activity
import android.widget.TextView
import com.beldavio.mycommon.views.CommonTitleView
import com.beldavio.video.views.PlayerView
import unnamed.R

val Activity.pvVideo: PlayerView get() = findViewById(R.id.pvVideo)
val Activity.ctvTitle: CommonTitleView get() = findViewById(R.id.ctvTitle)
val Activity.tvContent: TextView get() = findViewById(R.id.tvContent)
