/*
 * Shows the account security screen, which has a phone row, a logout button and the current phone
 * number. Both clicks go through the `p` wrapper. The phone row routes to the phone modification
 * screen. The logout button first shows a confirmation dialog, and only confirming it routes to
 * the logout code screen. The phone text is filled in `onResume`, not `initView`, so a number
 * changed on another screen shows when the user comes back here.
 */
package com.beldavio.mine.ui.security

import android.text.TextUtils
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.beldavio.common.activity.KMyLoadSirActivity
import com.beldavio.common.views.click.CRoundLinearLayout
import com.beldavio.common.views.click.CRoundTextView
import com.beldavio.mine.viewmodel.MineViewModel
import com.beldavio.mycommon.views.dialog.MyPromptDialog
import unnamed.PhoneMasker
import unnamed.R
import unnamed.SPManager
import unnamed.clickNoRepeat as p
import unnamed.setTextFont16_19

@Route(path = "/mine/AccountSecurityActivity")
class AccountSecurityActivity : KMyLoadSirActivity(R.layout.mine_activity_account_security) {
    val viewModel by lazy { ViewModelProvider(this).get(MineViewModel::class.java) }

    override fun getTitleResId(): Int {
        return R.string.mine_account_security
    }

    override fun initView() {
        findViewById<CRoundLinearLayout>(R.id.llPhone).p {
            //修改手机号
            ARouter.getInstance().build("/mine/ModifyPhoneActivity").navigation()
        }
        findViewById<CRoundTextView>(R.id.tvAccountLogOut).p {
            // The dialog cannot be cancelled, so the user must choose one of its two buttons. Only
            // a `true` status from the callback continues to the logout code screen.
            MyPromptDialog.Builder(this)
                .setCancelable(false)
                .setTitle(resources.getString(R.string.mine_account_logout_tip_title))
                .setConfirmText(resources.getString(R.string.mine_continue_logout))
                .setCancelText(resources.getString(R.string.common_cancel))
                .setMessage(resources.getString(R.string.mine_account_logout_tip))
                .setCallback(object : MyPromptDialog.SelectCallBack {
                    override fun selectCallBack(status: Boolean) {
                        // A `false` status does nothing and leaves the user on this screen.
                        if (status) {
                            ARouter.getInstance().build("/mine/AccountLogoutCodeActivity").navigation()
                        }
                    }
                }).show()
        }
        // Font sizing runs after the click handlers are set, once per `initView`.
        setMode()
    }

    private fun setMode() {
        findViewById<TextView>(R.id.tvModifyMobilePhoneNumber).setTextFont16_19()
        findViewById<TextView>(R.id.tvPhone).setTextFont16_19()
        findViewById<CRoundTextView>(R.id.tvAccountLogOut).setTextFont16_19()
    }

    override fun initData() {

    }

    override fun onResume() {
        super.onResume()
        // Stored patient info is read again on every resume. A missing record or an empty phone
        // leaves whatever text the view already shows.
        val patientInfoEntity = SPManager.getPatientInfo()
        if (patientInfoEntity != null && !TextUtils.isEmpty(patientInfoEntity.phone)) {
            // The stored phone is shown only after `PhoneMasker.maskPhone` has processed it.
            findViewById<TextView>(R.id.tvPhone).text = PhoneMasker.maskPhone(patientInfoEntity.phone)
        }
    }

}
