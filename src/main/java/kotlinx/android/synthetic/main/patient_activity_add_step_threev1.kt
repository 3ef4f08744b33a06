// The views of layout patient_activity_add_step_threev1 as the kotlinx.android.synthetic import names them.
package kotlinx.android.synthetic.main.patient_activity_add_step_threev1

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.viewpager.widget.ViewPager
import com.flyco.tablayout.CommonTabLayout
import com.beldavio.patient.R

val Activity.ivBack: AppCompatImageView get() = findViewById(R.id.ivBack)
val Activity.tvTitle: TextView get() = findViewById(R.id.tvTitle)
val Activity.tvConfirm: View get() = findViewById(R.id.tvConfirm)
val Activity.viewPager: ViewPager get() = findViewById(R.id.viewPager)
val Activity.tabLayout: CommonTabLayout get() = findViewById(R.id.tabLayout)
val Activity.clContent: View get() = findViewById(R.id.clContent)
