// The views of layout plaza_activity_mind_square as the kotlinx.android.synthetic import names them.
package kotlinx.android.synthetic.main.plaza_activity_mind_square

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.viewpager2.widget.ViewPager2
import com.beldavio.plaza.R

val Activity.civBack: AppCompatImageView get() = findViewById(R.id.civBack)
val Activity.tvAll: TextView get() = findViewById(R.id.tvAll)
val Activity.viewAll: View get() = findViewById(R.id.viewAll)
val Activity.tvPayAttentionTo: TextView get() = findViewById(R.id.tvPayAttentionTo)
val Activity.viewPayAttentionTo: View get() = findViewById(R.id.viewPayAttentionTo)
val Activity.vpContent: ViewPager2 get() = findViewById(R.id.vpContent)
val Activity.viewPost: View get() = findViewById(R.id.viewPost)
val Activity.civPostFreely: ImageView get() = findViewById(R.id.civPostFreely)
val Activity.civHealthRecords: ImageView get() = findViewById(R.id.civHealthRecords)
val Activity.llPlazaPost: View get() = findViewById(R.id.llPlazaPost)
val Activity.ivPost: View get() = findViewById(R.id.ivPost)
val Activity.tvPost: TextView get() = findViewById(R.id.tvPost)
