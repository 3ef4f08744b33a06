// The views of layout video_activity_audio_list as the kotlinx.android.synthetic import names them.
package kotlinx.android.synthetic.main.video_activity_audio_list

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.beldavio.video.views.MeditationCaveView
import unnamed.R

val Activity.lib_tv_back: TextView get() = findViewById(R.id.lib_tv_back)
val Activity.mcvTab: MeditationCaveView get() = findViewById(R.id.mcvTab)
val Activity.viewPager: ViewPager get() = findViewById(R.id.viewPager)
val Activity.clHeaderWithBar: View get() = findViewById(R.id.clHeaderWithBar)
