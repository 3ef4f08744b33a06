// The views of layout video_activity_video_list as the kotlinx.android.synthetic import names them.
package kotlinx.android.synthetic.main.video_activity_video_list

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.beldavio.mycommon.views.CommonTabScrollLayout
import unnamed.R

val Activity.lib_tv_back: TextView get() = findViewById(R.id.lib_tv_back)
val Activity.clHeaderWithBar: View get() = findViewById(R.id.clHeaderWithBar)
val Activity.lib_tv_header_title: TextView get() = findViewById(R.id.lib_tv_header_title)
val Activity.commonTabScrollLayout: CommonTabScrollLayout get() = findViewById(R.id.commonTabScrollLayout)
val Activity.viewPager: ViewPager get() = findViewById(R.id.viewPager)
