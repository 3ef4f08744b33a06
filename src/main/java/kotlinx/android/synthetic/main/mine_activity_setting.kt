// The views of layout mine_activity_setting as the kotlinx.android.synthetic import names them.
package kotlinx.android.synthetic.main.mine_activity_setting

import android.app.Activity
import android.widget.TextView
import com.beldavio.common.views.click.CLinearLayout
import unnamed.R

/**
 * Rows and labels come in pairs, each CLinearLayout row followed by its TextView, e.g. llMyOrder
 * with tvMineMyOrder.
 */
val Activity.llMyOrder: CLinearLayout get() = findViewById(R.id.llMyOrder)
val Activity.tvMineMyOrder: TextView get() = findViewById(R.id.tvMineMyOrder)
val Activity.llAccountSettings: CLinearLayout get() = findViewById(R.id.llAccountSettings)
val Activity.tvMineAccountSecurity: TextView get() = findViewById(R.id.tvMineAccountSecurity)
val Activity.llNotification: CLinearLayout get() = findViewById(R.id.llNotification)
val Activity.tvMineNotification: TextView get() = findViewById(R.id.tvMineNotification)
val Activity.llPrivacy: CLinearLayout get() = findViewById(R.id.llPrivacy)
val Activity.tvMinePrivacy: TextView get() = findViewById(R.id.tvMinePrivacy)
/**
 * Each of the 26 properties here runs its own findViewById on every read, so setting up all the
 * rows costs one lookup per property read.
 */
val Activity.llModeSwitching: CLinearLayout get() = findViewById(R.id.llModeSwitching)
val Activity.tvMineModeSwitching: TextView get() = findViewById(R.id.tvMineModeSwitching)
val Activity.tvMineStandardModeBigFontMode: TextView get() = findViewById(R.id.tvMineStandardModeBigFontMode)
val Activity.llUserAgreement: CLinearLayout get() = findViewById(R.id.llUserAgreement)
val Activity.tvMineUserAgreement: TextView get() = findViewById(R.id.tvMineUserAgreement)
val Activity.llClearLocalCache: CLinearLayout get() = findViewById(R.id.llClearLocalCache)
val Activity.tvMineClearLocalCache: TextView get() = findViewById(R.id.tvMineClearLocalCache)
/**
 * tvCacheValue and tvVersionName are extra TextViews inside their rows, apart from the row labels
 * tvMineClearLocalCache and tvMineCheckUpdate.
 */
val Activity.tvCacheValue: TextView get() = findViewById(R.id.tvCacheValue)
val Activity.llCheckUpdate: CLinearLayout get() = findViewById(R.id.llCheckUpdate)
val Activity.tvMineCheckUpdate: TextView get() = findViewById(R.id.tvMineCheckUpdate)
val Activity.tvVersionName: TextView get() = findViewById(R.id.tvVersionName)
val Activity.llAboutUs: CLinearLayout get() = findViewById(R.id.llAboutUs)
val Activity.tvMineAboutUs: TextView get() = findViewById(R.id.tvMineAboutUs)
/**
 * llTestSetting and tvTestSetting are looked up like the others; nothing here decides whether the
 * row is shown.
 */
val Activity.llTestSetting: CLinearLayout get() = findViewById(R.id.llTestSetting)
val Activity.tvTestSetting: TextView get() = findViewById(R.id.tvTestSetting)
val Activity.llFeedback: CLinearLayout get() = findViewById(R.id.llFeedback)
val Activity.tvFeedback: TextView get() = findViewById(R.id.tvFeedback)
/**
 * tvLoginOut is typed TextView and has no CLinearLayout row of its own, so the caller attaches any
 * listener to the text view itself.
 */
val Activity.tvLoginOut: TextView get() = findViewById(R.id.tvLoginOut)
