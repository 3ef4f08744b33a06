/*
 * Runs the phone and SMS-code login through LoginViewModel: initView wires the two buttons to
 * view-model requests, and initData observes the view-model's two LiveData results. A successful
 * code request disables the get-code button for a 60-second countdown. A login result is stored
 * through SPManager and then handed to LoginNavigator. The countdown is kept in a field so that
 * onDestroy can cancel it.
 */
package com.beldavio.login.ui

import android.os.CountDownTimer
import android.widget.EditText
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.alibaba.android.arouter.facade.annotation.Route
import com.beldavio.common.activity.KMyActivity
import com.beldavio.login.R
import com.beldavio.login.entity.request.PhoneCodeDTO
import com.beldavio.login.entity.request.UserLoginDTO
import com.beldavio.login.entity.response.LoginEntity
import com.beldavio.login.viewmodel.LoginViewModel
import unnamed.AppManager
import unnamed.LoginNavigator
import unnamed.SPManager
import unnamed.ToastUtils
import unnamed.clickNoRepeat

/**
 * Phone and SMS-code login. A successful login stores the session and the patient, then the login flow goes on
 * from the patient's state; opened with a session, the screen shows no form.
 */
@Route(path = "/login/LoginActivity")
class LoginActivity : KMyActivity(R.layout.login_activity_login) {
    private val viewModel: LoginViewModel by lazy {
        ViewModelProvider(this).get(LoginViewModel::class.java)
    }

    private var countDown: CountDownTimer? = null

    override fun initView() {
        // With a session, payment handed back here: paid, the flow goes on; left unpaid, its back opens the home.
        val patientInfo = SPManager.getPatientInfo()
        // The early exit needs both a non-empty token and stored patient info; if either is
        // missing, the form is set up.
        if (!SPManager.getToken().isNullOrEmpty() && patientInfo != null) {
            if (patientInfo.isBuy) LoginNavigator.jumpByPatientInfo(patientInfo, this) else finish()
            return
        }
        val tvGetCode = findViewById<TextView>(R.id.tvGetCode)
        tvGetCode.clickNoRepeat {
            // The phone number is read and trimmed at tap time, not cached.
            viewModel.getPhoneCaptcha(PhoneCodeDTO(phone()))
        }
        findViewById<TextView>(R.id.tvLogin).clickNoRepeat {
            viewModel.login(UserLoginDTO(phone(), findViewById<EditText>(R.id.etCode).text.toString().trim()))
        }
    }

    private fun phone() = findViewById<EditText>(R.id.etPhone).text.toString().trim()

    override fun initData() {
        viewModel.verificationCodeInfo.observe(this) {
            // A null value changes nothing. A failure shows the server's msg and leaves the button
            // enabled for another try.
            if (it != null && it.isSuccess()) {
                ToastUtils.show(this, getString(R.string.login_code_sent))
                startCountDown()
            } else if (it != null) {
                ToastUtils.show(this, it.msg)
            }
        }
        viewModel.loginEntityInfo.observe(this) { onLoggedIn(it) }
    }

    private fun startCountDown() {
        val tvGetCode = findViewById<TextView>(R.id.tvGetCode)
        tvGetCode.isEnabled = false
        // Counts 60_000 ms in 1_000 ms ticks. onTick receives the milliseconds left and shows
        // whole seconds (59_400 → 59). onFinish re-enables the button and restores its label.
        countDown = object : CountDownTimer(60_000, 1_000) {
            override fun onTick(left: Long) {
                tvGetCode.text = getString(R.string.login_code_wait, left / 1000)
            }

            override fun onFinish() {
                tvGetCode.isEnabled = true
                tvGetCode.setText(R.string.login_get_code)
            }
        }.start()
    }

    private fun onLoggedIn(entity: LoginEntity) {
        // The session values are stored before jumpByPatientInfo, so they are in place when
        // navigation starts.
        SPManager.setToken(entity.token)
        SPManager.setCurrentUserPhone(entity.phone)
        SPManager.setPatientId(entity.patientId)
        SPManager.setPatientInfo(entity.patientInfo)
        LoginNavigator.jumpByPatientInfo(entity.patientInfo, this)
    }

    override fun onDestroy() {
        // Cancelled before destruction so that a pending tick does not write to this activity's
        // TextView afterwards.
        countDown?.cancel()
        super.onDestroy()
    }

    /** Back from the login screen leaves the app. */
    override fun onBack() {
        AppManager.getInstance().exitApp()
    }
}
