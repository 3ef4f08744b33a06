// The views of layout plaza_activity_other_users as the kotlinx.android.synthetic import names them.
package kotlinx.android.synthetic.main.plaza_activity_other_users

import android.app.Activity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.beldavio.common.views.click.CLinearLayout
import com.beldavio.plaza.R
import com.beldavio.plaza.widget.view.SlideScrollView

val Activity.civBack: View get() = findViewById(R.id.civBack)
val Activity.ivHead: ImageView get() = findViewById(R.id.ivHead)
val Activity.tvName: TextView get() = findViewById(R.id.tvName)
val Activity.tvIntervalTime: TextView get() = findViewById(R.id.tvIntervalTime)
val Activity.cllPlazaPayAttentionTo: CLinearLayout get() = findViewById(R.id.cllPlazaPayAttentionTo)
val Activity.tvPlazaPayAttentionTo: TextView get() = findViewById(R.id.tvPlazaPayAttentionTo)
val Activity.ivPost: ImageView get() = findViewById(R.id.ivPost)
val Activity.llPayAttentionTo: View get() = findViewById(R.id.llPayAttentionTo)
val Activity.llFan: View get() = findViewById(R.id.llFan)
val Activity.llTree: View get() = findViewById(R.id.llTree)
val Activity.tvPayAttentionToCount: TextView get() = findViewById(R.id.tvPayAttentionToCount)
val Activity.tvFan: TextView get() = findViewById(R.id.tvFan)
val Activity.tvFruitOfLife: TextView get() = findViewById(R.id.tvFruitOfLife)
val Activity.nsvView: SlideScrollView get() = findViewById(R.id.nsvView)
val Activity.container: FrameLayout get() = findViewById(R.id.container)
