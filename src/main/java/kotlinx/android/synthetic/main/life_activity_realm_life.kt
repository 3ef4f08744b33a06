// The views of layout life_activity_realm_life as the kotlinx.android.synthetic import names them.
package kotlinx.android.synthetic.main.life_activity_realm_life

import android.app.Activity
import android.view.View
import com.beldavio.common.views.CustomNoTouchViewPager
import com.beldavio.life.R

/**
 * The declared type is non-null, so if the current content view has no view with this id, the read
 * throws instead of returning null.
 */
val Activity.cvpContent: CustomNoTouchViewPager get() = findViewById(R.id.cvpContent)
/**
 * ivBack is typed as plain View, so only View methods can be used on it without a cast.
 */
val Activity.ivBack: View get() = findViewById(R.id.ivBack)
val Activity.llQualityLifeAssessment: View get() = findViewById(R.id.llQualityLifeAssessment)
val Activity.llAdverseReactions: View get() = findViewById(R.id.llAdverseReactions)
val Activity.rivQualityLifeAssessment: View get() = findViewById(R.id.rivQualityLifeAssessment)
val Activity.rivAdverseReactions: View get() = findViewById(R.id.rivAdverseReactions)
