/*
 * Shows a low-battery notice with one exit, the confirm button. Confirming marks the notice
 * confirmed and no longer showing in LowBatteryConfig, then closes the screen.
 */
package com.beldavio.main.ui.update

import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import com.beldavio.common.activity.KMyActivity
import com.beldavio.common.views.click.CTextView
import com.beldavio.main.R
import unnamed.LowBatteryConfig
import unnamed.gone
import org.jetbrains.anko.sdk27.coroutines.onClick

@Route(path = "/main/LowBatteryActivity")
class LowBatteryActivity : KMyActivity(R.layout.main_activity_low_battery) {

    override fun initView() {

        // Touches outside the window do not close it, so confirming stays the way out that updates
        // LowBatteryConfig.
        setFinishOnTouchOutside(false)
        // The cancel button and its divider line are hidden, which leaves confirm as the single
        // action.
        val tvCancle = findViewById<CTextView>(R.id.tvCancle)
        tvCancle.gone()
        val viewTvLine = findViewById<View>(R.id.viewTvLine)
        viewTvLine.gone()
        val tvConfirm = findViewById<CTextView>(R.id.tvConfirm)
        tvConfirm.onClick {
            LowBatteryConfig.setConfirmed(true)
            LowBatteryConfig.setShowing(false)
            finish()
        }
    }

    override fun initData() {
    }

    override fun onBack() {

    }

    override fun onResume() {
        super.onResume()
    }

}
