/*
 * Shows the agreement screen routed at "/login/AgreementActivity" and lets the user open the
 * service agreement and privacy policy pages. Cancelling or pressing back exits the whole app
 * through AppManager. Confirming calls SPManager.clearFirstOpen, hands control to
 * LoginNavigator.onAgreementConfirmed and closes the screen. initView does all the setup: title
 * bar, fonts and click handlers, while initData does nothing.
 */
package com.beldavio.login.ui

import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import com.alibaba.android.arouter.facade.annotation.Route
import com.beldavio.common.activity.KMyActivity
import com.beldavio.common.views.click.CRoundTextView
import com.beldavio.common.views.click.CTextView
import com.beldavio.common.views.impl.ITitleView
import com.beldavio.login.R
import unnamed.AppManager
import unnamed.ColorLoader
import unnamed.DefaultTitleView
import unnamed.LoginNavigator
import unnamed.SPManager
import unnamed.clickNoRepeat
import unnamed.gone
import unnamed.setTextFont16_20
import unnamed.setTextFont17_20
import unnamed.setTextFont24_25

@Route(path = "/login/AgreementActivity")
class AgreementActivity : KMyActivity(R.layout.login_activity_agreement) {

    override fun getTitleView(): ITitleView? {
        return DefaultTitleView<AgreementActivity>(this)
    }

    override fun initView() {
        // The cast throws if mTitleView is null or its back view is not an AppCompatImageView, so
        // getTitleView must supply such a view.
        val imageView = mTitleView?.getBackView() as AppCompatImageView
        imageView.setImageResource(R.drawable.mycommon_ic_back_green)
        // With the back icon hidden, the only ways out are the cancel and confirm buttons and
        // onBack.
        mTitleView?.getBackView()?.gone()
        mTitleView?.view?.setBackgroundColor(ColorLoader.getColor(this, R.color.mycommon_color_F1F6F4))
        setFontMode()
        findViewById<CTextView>(R.id.tvDoctorFawnServiceAgreement).clickNoRepeat { LoginNavigator.openServiceAgreement() }
        findViewById<CTextView>(R.id.ctvDoctorPrivacyPolicy).clickNoRepeat { LoginNavigator.openPrivacyPolicy() }
        findViewById<CRoundTextView>(R.id.tvCancle).clickNoRepeat { AppManager.getInstance().exitApp() }
        // The order matters: the stored state is cleared and navigation is started before finish
        // removes this screen.
        findViewById<CTextView>(R.id.tvConfirm).clickNoRepeat {
            SPManager.clearFirstOpen()
            LoginNavigator.onAgreementConfirmed()
            finish()
        }
    }

    private fun setFontMode() {
        findViewById<TextView>(R.id.tvTitle).setTextFont24_25()
        findViewById<TextView>(R.id.tvPrivacyPolicyInfo).setTextFont16_20()
        findViewById<TextView>(R.id.tvPrivacyPolicyNote).setTextFont16_20()
        findViewById<TextView>(R.id.tvPrivacyProductInfo).setTextFont16_20()
        findViewById<CTextView>(R.id.tvDoctorFawnServiceAgreement).setTextFont16_20()
        findViewById<CTextView>(R.id.ctvDoctorPrivacyPolicy).setTextFont16_20()
        findViewById<CRoundTextView>(R.id.tvCancle).setTextFont17_20()
        findViewById<CTextView>(R.id.tvConfirm).setTextFont17_20()
    }

    override fun initData() {
    }

    /**
     * System back exits the app instead of returning to the previous screen, so the user cannot
     * get past the agreement without confirming.
     */
    override fun onBack() {
        AppManager.getInstance().exitApp()
    }
}
