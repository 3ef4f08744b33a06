// The views of layout mine_activity_account_settings as the kotlinx.android.synthetic import names them.
package kotlinx.android.synthetic.main.mine_activity_account_settings

import android.app.Activity
import android.widget.TextView
import com.beldavio.common.views.CircleImageView
import com.beldavio.common.views.click.CLinearLayout
import com.beldavio.common.views.click.CTextView
import unnamed.R

/**
 * Each read searches the view tree again and nothing is stored, so repeated reads cost one lookup
 * each.
 */
val Activity.civHead: CircleImageView get() = findViewById(R.id.civHead)
/**
 * CTextView and CLinearLayout come from com.beldavio.common.views.click; a layout element of
 * another class under the same id fails at the read with ClassCastException.
 */
val Activity.tvClickChangeAvatar: CTextView get() = findViewById(R.id.tvClickChangeAvatar)
val Activity.llNickName: CLinearLayout get() = findViewById(R.id.llNickName)
val Activity.tvNickNameTitle: TextView get() = findViewById(R.id.tvNickNameTitle)
val Activity.tvNickName: TextView get() = findViewById(R.id.tvNickName)
val Activity.llPhoneNumber: CLinearLayout get() = findViewById(R.id.llPhoneNumber)
val Activity.tvPhoneNumber: TextView get() = findViewById(R.id.tvPhoneNumber)
val Activity.tvPhone: TextView get() = findViewById(R.id.tvPhone)
val Activity.tvMajorIllness: TextView get() = findViewById(R.id.tvMajorIllness)
val Activity.tvDisease: TextView get() = findViewById(R.id.tvDisease)
/**
 * Like llNickName and llPhoneNumber, this is typed CLinearLayout, so its CLinearLayout members can
 * be reached without a cast.
 */
val Activity.cllSelectDate: CLinearLayout get() = findViewById(R.id.cllSelectDate)
val Activity.tvTimeOfDiagnosis: TextView get() = findViewById(R.id.tvTimeOfDiagnosis)
val Activity.tvConfirmDate: TextView get() = findViewById(R.id.tvConfirmDate)
