/*
 * Checks an SMS code before the account is cancelled. initData registers three view-model
 * observers, then requests a code. When the send succeeds, a 60-second countdown starts on the
 * resend button, driven by a handler that re-posts VERIFICATION_CODE each second and updates the
 * shared countdown field. Entering a complete code triggers the server check. A passing check
 * opens a confirm dialog, and confirming calls phoneLogoutConfirm. The resend button stays
 * disabled from each request until the send fails or the countdown ends.
 */
package com.beldavio.mine.ui.security

import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Route
import com.beldavio.base.base.BaseApplication
import com.beldavio.common.activity.KMyLoadSirActivity
import com.beldavio.common.entity.CommonResponseStrDTO
import com.beldavio.common.service.DoctorInfoService
import com.beldavio.common.views.PhoneCode
import com.beldavio.common.views.click.CTextView
import com.beldavio.mine.viewmodel.MineViewModel
import com.beldavio.mycommon.entity.response.PatientInfoEntity
import java.lang.ref.WeakReference
import com.alibaba.android.arouter.launcher.ARouter
import unnamed.ConfirmDialog
import androidx.core.content.ContextCompat
import unnamed.PhoneMasker
import unnamed.R
import unnamed.SPManager
import unnamed.ToastUtils
import androidx.lifecycle.ViewModelProvider
import org.jetbrains.anko.sdk27.coroutines.onClick

@Route(path = "/mine/AccountLogoutCodeActivity")
class AccountLogoutCodeActivity : KMyLoadSirActivity(R.layout.mine_activity_account_logout_code) {

    companion object {
        const val VERIFICATION_CODE = 100
        /**
         * The handler holds the activity only through a WeakReference and returns early once the
         * activity is collected. It is built with the no-argument constructor during activity
         * construction, so it runs on the main looper.
         */
        private class WithoutLeakHandler(activity: AccountLogoutCodeActivity) : Handler() {
            private var activityRef: WeakReference<AccountLogoutCodeActivity> = WeakReference(activity)

            override fun handleMessage(msg: Message) {
                activityRef.get() ?: return
                val activity = activityRef.get()
                when (msg.what) {
                    VERIFICATION_CODE -> { // 统一处理倒计时消息
                        // Trace: the first message, sent with no delay, turns 60 into 59. Message
                        // 60 arrives after 59 seconds and leaves 0. The next one, 60 seconds after
                        // the send, takes the else branch.
                        if ((activity?.countdown ?: 0) > 0) {
                            activity!!.countdown--
                            with(activity.findViewById<CTextView>(R.id.tvResendCode)) {
                                text =
                                    activity.resources.getString(R.string.mine_count_down)
                                        .format("${activity.countdown}秒后")
                                setTextColor(ContextCompat.getColor(activity, R.color.base_color_999999))
                            }
                            // 继续发送下一秒的消息
                            sendEmptyMessageDelayed(VERIFICATION_CODE, 1000)
                        } else {
                            // Resetting to 60 readies the next send. The button gets the same
                            // empty-argument text as in initView, back in the enabled color.
                            activity!!.countdown = 60
                            activity.findViewById<CTextView>(R.id.tvResendCode)?.isEnabled = true
                            activity.findViewById<CTextView>(R.id.tvResendCode)?.text =
                                activity.resources.getString(R.string.mine_count_down)
                                    .format("")
                            activity.findViewById<CTextView>(R.id.tvResendCode)
                                ?.setTextColor(ContextCompat.getColor(activity, R.color.mycommon_color_FFA83E))
                        }
                    }
                }
            }
        }
    }

    private var handler: Handler = WithoutLeakHandler(this)
    /**
     * Read and written only by the handler; the activity itself never changes it after this
     * initial value.
     */
    private var countdown = 60

    /**
     * Created lazily on first use and scoped to this activity, so the observers in initData and
     * the calls in callbacks share one instance.
     */
    private val viewModel: MineViewModel by lazy { ViewModelProvider(this)[MineViewModel::class.java] }

    override fun getTitleResId(): Int {
        return R.string.mine_please_enter_verification_code
    }


    override fun initView() {
        findViewById<CTextView>(R.id.tvResendCode)?.let {
            it.text = resources.getString(R.string.mine_count_down).format("")
        }


        findViewById<PhoneCode>(R.id.pcCode).setOnInputListener(object :
            PhoneCode.OnInputListener {
            // Called with the full entered code. A null or empty value is dropped, and the check
            // result returns through checkLogoutCodeData.
            override fun onComplete(codes: String?) {
                if (!TextUtils.isEmpty(codes)) {
                    viewModel.phoneLogoutCodeCheck(codes!!)
                }
            }

            override fun onIncomplete() {
            }
        })


        findViewById<CTextView>(R.id.tvResendCode).onClick {
            requestLogoutCode()
        }
    }

    /**
     * The button is disabled on every request. Only handleCodeSendResult on failure, or the end of
     * the countdown, turns it back on.
     */
    private fun requestLogoutCode() {
        viewModel.getPhoneLogoutCode()
        findViewById<CTextView>(R.id.tvResendCode).isEnabled = false
    }


    override fun initData() {
        // The tip shows the masked phone number. With no stored patient, the layout's own text
        // stays.
        val patient: PatientInfoEntity? = SPManager.getPatientInfo()
        patient?.let {
            findViewById<TextView>(R.id.tvCodeTips).text =
                resources.getString(R.string.mine_enter_verification_code_format)
                    .format(PhoneMasker.maskPhone(it.phone))
        }

        viewModel.checkLogoutCodeData.observe(this) {
         showLogoutConfirm(it)
        }
        viewModel.phoneEditCodeStatus.observe(this) {
            handleCodeSendResult(it)
        }
        viewModel.confirmLogoutData.observe(this){
            handleLogoutResult(it)
        }


        // A code is sent as soon as the screen opens, so the countdown starts without a tap.
        requestLogoutCode()
    }

    /**
     * A null result re-enables the button without a toast. A failed result shows the server
     * message, and a success starts the countdown with an immediate first message.
     */
    private fun handleCodeSendResult(it: CommonResponseStrDTO?) {
        if (it != null) {
            if(it.isSuccess()){
                ToastUtils.show(BaseApplication.getInstance(),resources.getString(R.string.mine_code_send_success))
                handler.sendEmptyMessage(VERIFICATION_CODE)
            }else{
                ToastUtils.show(BaseApplication.getInstance(),it.msg)
                findViewById<CTextView>(R.id.tvResendCode).isEnabled = true
            }
        }else{
            findViewById<CTextView>(R.id.tvResendCode).isEnabled = true
        }
    }

    private fun showLogoutConfirm(it: CommonResponseStrDTO) {
        if(it.isSuccess()){
            // The dialog cannot be dismissed by back or an outside touch. Only a confirm that
            // reports status true sends the final cancellation request.
            ConfirmDialog.Builder(this)
                .setCancelable(false)
                .setTitle(resources.getString(R.string.mine_account_logout_tip_title))
                .setPositiveText(resources.getString(R.string.mine_continue_logout))
                .setNegativeText(resources.getString(R.string.common_cancel))
                .setMessage(resources.getString(R.string.mine_account_logout_tip))
                .setOnConfirmListener(object : ConfirmDialog.OnConfirmListener {
                    override fun onConfirm(status: Boolean) {
                        if (status) {
                            viewModel.phoneLogoutConfirm()
                        }
                    }
                })
                .show()
        }else{
            ToastUtils.show(BaseApplication.getInstance(),it.msg)
        }
    }

    /**
     * On success, the doctor-info service found through the router path gets
     * setDoctorSelected(false), then a cancelled toast is shown. Nothing here closes the screen.
     */
    private fun handleLogoutResult(it: CommonResponseStrDTO) {
        if(it.isSuccess()){
            val service =
                ARouter.getInstance().build("/doctorinfoservice/DoctorInfo")
                    .navigation() as DoctorInfoService
            service.setDoctorSelected(false)
            ToastUtils.show(BaseApplication.getInstance(),resources.getString(R.string.mine_account_cancelled))
        }else{
            ToastUtils.show(BaseApplication.getInstance(),it.msg)
        }
    }

}
