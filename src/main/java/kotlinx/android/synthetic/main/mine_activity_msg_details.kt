// The views of layout mine_activity_msg_details as the kotlinx.android.synthetic import names them.
package kotlinx.android.synthetic.main.mine_activity_msg_details

import android.app.Activity
import android.widget.TextView
import com.beldavio.mycommon.views.CommonTitleView
import unnamed.R

/**
 * This shares its name with ctvTitle in life_activity_quality_life_answer, but looks up the id
 * through unnamed.R instead of com.beldavio.life.R.
 */
val Activity.ctvTitle: CommonTitleView get() = findViewById(R.id.ctvTitle)
val Activity.tvTitleTop: TextView get() = findViewById(R.id.tvTitleTop)
val Activity.tvContent: TextView get() = findViewById(R.id.tvContent)
val Activity.tvVersionTitle: TextView get() = findViewById(R.id.tvVersionTitle)
val Activity.tvVersion: TextView get() = findViewById(R.id.tvVersion)
/**
 * Looked up fresh on each read, like every property here.
 */
val Activity.tvUpgradeNow: TextView get() = findViewById(R.id.tvUpgradeNow)
