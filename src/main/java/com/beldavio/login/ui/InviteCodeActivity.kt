/*
 * Collects an invite code through a PhoneCode input and sends it to LoginViewModel once every
 * digit is entered. The result arrives through the inviteCodeData LiveData, which initData
 * observes. On a successful result, showSuccess updates the stored patient info and navigates on
 * from there.
 */
package com.beldavio.login.ui

import android.text.TextUtils
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.alibaba.android.arouter.facade.annotation.Route
import com.beldavio.common.activity.KMyActivity
import com.beldavio.login.R
import com.beldavio.login.entity.response.InviteStatusEntity
import com.beldavio.login.viewmodel.LoginViewModel
import com.beldavio.common.views.PhoneCode
import unnamed.LoginNavigator
import unnamed.SPManager
import unnamed.setTextFont14_18

@Route(path = "/login/InviteCodeActivity")
class InviteCodeActivity : KMyActivity(R.layout.login_activity_invite_code) {
    /**
     * Created lazily on first use and scoped to this activity, so the input listener and the
     * observer share one instance.
     */
    private val viewModel: LoginViewModel by lazy {
        ViewModelProvider(this).get(LoginViewModel::class.java)
    }

    override fun initView() {
        findViewById<PhoneCode>(R.id.pcCode).setOnInputListener(object : PhoneCode.OnInputListener {
            override fun onComplete(codes: String?) {
                // A null or empty code is ignored, which also makes the following non-null
                // assertion hold.
                if (!TextUtils.isEmpty(codes)) {
                    viewModel.commitInviteCode(codes!!)
                }
            }

            override fun onIncomplete() { }

        })
        setFontMode()
    }

    private fun setFontMode() {
        findViewById<TextView>(R.id.tvTips).setTextFont14_18()
    }

    override fun initData() {
        // The observer is bound to this activity's lifecycle, so results only arrive while the
        // screen is active.
        viewModel.inviteCodeData.observe(this) {
            showSuccess(it)
        }
    }

    private fun showSuccess(result: InviteStatusEntity) {
        // When isFlag is false nothing happens, and the user stays on this screen.
        if (result.isFlag) {
            val patientInfo = SPManager.getPatientInfo()
            patientInfo?.invite = 2
            patientInfo?.source = result.source
            SPManager.setPatientInfo(patientInfo)
            // This throws if no patient info is stored, because the safe calls above skip the
            // updates silently when it is missing.
            LoginNavigator.jumpByPatientInfo(patientInfo!!, this)
        }
    }

}
