// The views of layout main_activity_main as the kotlinx.android.synthetic import names them.
package kotlinx.android.synthetic.main.main_activity_main

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.beldavio.main.R

/**
 * Typed as a plain ViewPager here, while life_activity_realm_life's cvpContent is a
 * CustomNoTouchViewPager; the package that is imported picks which one you get.
 */
val Activity.cvpContent: ViewPager get() = findViewById(R.id.cvpContent)
/**
 * The three ll views are typed View, so only View calls such as setOnClickListener work on them
 * without a cast.
 */
val Activity.llHome: View get() = findViewById(R.id.llHome)
val Activity.llMindPlaza: View get() = findViewById(R.id.llMindPlaza)
val Activity.llMine: View get() = findViewById(R.id.llMine)
val Activity.ivHome: ImageView get() = findViewById(R.id.ivHome)
val Activity.ivPatient: ImageView get() = findViewById(R.id.ivPatient)
val Activity.ivMine: ImageView get() = findViewById(R.id.ivMine)
val Activity.tvHome: TextView get() = findViewById(R.id.tvHome)
val Activity.tvPatient: TextView get() = findViewById(R.id.tvPatient)
val Activity.tvMine: TextView get() = findViewById(R.id.tvMine)
