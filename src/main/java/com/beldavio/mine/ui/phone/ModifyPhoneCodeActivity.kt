/*
 * Runs the screen that confirms a phone-number change with a verification code, starting a resend
 * countdown as soon as data loads. A handler posts itself a message each second, counting down and
 * relabelling the resend button, then re-enables it at zero. Tapping resend disables the button
 * and requests a new code; on success the countdown restarts. When every code digit is entered,
 * the phone, code and area code go to the view model. A non-null result stores the new phone and
 * token, overwrites the shared Authorization header, broadcasts a reload event and closes the
 * screen.
 */
package com.beldavio.mine.ui.phone

import android.os.Handler
import android.os.Message
import android.text.TextUtils
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import androidx.lifecycle.ViewModelProvider
import com.beldavio.base.base.BaseApplication
import com.beldavio.common.activity.KMyLoadSirActivity
import com.beldavio.common.entity.CommonResponseStrDTO
import com.beldavio.common.views.PhoneCode
import unnamed.R
import com.beldavio.mine.entity.response.PhoneChangeEntity
import com.beldavio.mine.viewmodel.MineViewModel
import com.beldavio.mycommon.entity.response.PatientInfoEntity
import com.beldavio.mycommon.event.ReloadPageEvent
import com.beldavio.network.model.HttpHeaders
import kotlinx.android.synthetic.main.mine_modify_mobile_phone_code.*
import unnamed.RxBus
import unnamed.HttpClient2
import unnamed.PhoneMasker
import unnamed.SPManager
import unnamed.ToastUtils
import org.jetbrains.anko.sdk27.coroutines.onClick
import unnamed.setTextFont14_17
import unnamed.setTextFont16_19
import java.lang.ref.WeakReference

@Route(path = "/mine/ModifyPhoneCodeActivity")
class ModifyPhoneCodeActivity :
    KMyLoadSirActivity(R.layout.mine_modify_mobile_phone_code) {
    private val viewModel: MineViewModel by lazy {
        ViewModelProvider(this).get(MineViewModel::class.java)
    }

    /**
     * 新的手机号
     */
    @Autowired
    @JvmField
    var phone: String = ""

    /**
     * 手机区域码
     */
    @Autowired
    @JvmField
    var areaCode: String = ""

    /**
     * Holds the activity only weakly, so delayed tick messages queued after the screen closes do
     * not keep it in memory.
     */
    private val handler: Handler = WithoutLeakHandler(this)

    companion object {
        // The `what` value for every countdown tick, both the first one sent directly and each one
        // rescheduled after 1000 ms.
        const val VERIFICATION_CODE = 100

        /**
         * 倒计时，只持有页面的弱引用
         */
        private class WithoutLeakHandler(activity: ModifyPhoneCodeActivity) : Handler() {
            private val mActivity: WeakReference<ModifyPhoneCodeActivity>
            override fun handleMessage(msg: Message) {
                // Once the activity is gone, the tick is dropped and no further message is posted,
                // so the chain stops.
                if (mActivity.get() == null) {
                    return
                }
                val activity = mActivity.get()
                when (msg.what) {
                    VERIFICATION_CODE -> {
                        // Example: starting at 60, the first tick shows 59 and schedules the next
                        // one. At 0, one more tick lands in the else branch, which makes about 60
                        // seconds of disabled button.
                        if ((activity?.countdown ?: 0) > 0) {
                            activity!!.countdown--
                            activity.tvResendCode.text = String.format(
                                activity.resources.getString(R.string.mine_count_down),
                                "${activity.countdown}秒后"
                            )
                            activity.tvResendCode.setTextColor(ContextCompat.getColor(activity, unnamed.R.color.base_color_999999))
                            sendEmptyMessageDelayed(VERIFICATION_CODE, 1000)
                        } else {
                            // Resets the counter so the next successful resend counts down from 60
                            // again.
                            activity!!.countdown = 60
                            activity.tvResendCode?.run {
                                isEnabled = true
                                text = String.format(
                                    activity.resources.getString(R.string.mine_count_down),
                                    ""
                                )
                                setTextColor(ContextCompat.getColor(activity, unnamed.R.color.mycommon_color_FFA83E))
                            }
                        }
                    }
                }
            }

            init {
                mActivity = WeakReference(activity)
            }
        }
    }


    /**
     * Remaining seconds. Only the handler changes it, decrementing on each tick and resetting to
     * 60 at the end.
     */
    private var countdown = 60

    override fun getTitleResId(): Int {
        return R.string.mine_please_enter_verification_code
    }


    override fun initView() {
        if (!TextUtils.isEmpty(phone)) {
            tvCodeTips.setText(
                String.format(
                    resources.getString(R.string.mine_enter_verification_code_format),
                    PhoneMasker.maskPhone(phone)
                )
            )
        }
        // Shows the label with an empty seconds part until the first tick overwrites it.
        tvResendCode?.run {
            text = String.format(resources.getString(R.string.mine_count_down), "")
        }
        pcCode.setOnInputListener(object : PhoneCode.OnInputListener {
            override fun onComplete(codes: String?) {
                // An empty area code makes a complete code entry do nothing, with no message to
                // the user.
                if (!TextUtils.isEmpty(codes) && !TextUtils.isEmpty(areaCode)) {
                    viewModel.updateDoctorInfo(phone, codes!!, areaCode)
                }
            }

            override fun onIncomplete() {
            }
        })
        tvResendCode.onClick {
            resendCode()
        }
        setFontMode()
    }

    private fun setFontMode() {
        tvCodeTips.setTextFont16_19()
        tvResendCode.setTextFont14_17()
    }

    /**
     * 重新获取验证码
     */
    private fun resendCode() {
        // The button stays disabled until the result callback or the end of the countdown enables
        // it again.
        viewModel.phoneEditCode(areaCode, phone, "1")
        tvResendCode.isEnabled = false
    }

    override fun initData() {
        viewModel.updateDoctorInfoStatus.observe(this, Observer {
            updateDoctorInfo(it)
        })
        viewModel.phoneEditCodeStatus.observe(this, Observer {
            phoneEditCode(it)
        })
        tvResendCode?.isEnabled = false
        // The countdown begins on entering the screen, although this screen has not itself
        // requested a code yet.
        handler.sendEmptyMessage(VERIFICATION_CODE)
    }


    /**
     * 发送验证码回调
     */
    private fun phoneEditCode(result: CommonResponseStrDTO?) {
        if (result != null) {
            if (result.isSuccess) {
                ToastUtils.show(
                    BaseApplication.instance,
                    resources.getString(R.string.mine_code_send_success)
                )
                // Restarts the ticks. The counter was already reset to 60 when the previous
                // countdown ended.
                handler.sendEmptyMessage(VERIFICATION_CODE)
            } else {
                ToastUtils.show(BaseApplication.instance, result.msg)
                // A failed or missing result re-enables the button right away so the user can
                // retry, without a countdown.
                tvResendCode.isEnabled = true
            }
        } else {
            tvResendCode.isEnabled = true
        }
    }

    /**
     * 修改手机号回调
     */
    private fun updateDoctorInfo(result: PhoneChangeEntity?) {
        // A null result leaves the screen open and shows nothing.
        result?.let { result ->
            ToastUtils.show(BaseApplication.instance, resources.getString(R.string.mine_update_success))
            val patientInfoEntity: PatientInfoEntity? = SPManager.getPatientInfo()
            // With no cached patient info, null is stored back and only the phone and token calls
            // take effect.
            patientInfoEntity?.phone = phone
            SPManager.setPatientInfo(patientInfoEntity)
            SPManager.setCurrentUserPhone(phone)
            SPManager.setToken(result.token)
            val headers: HttpHeaders? = HttpClient2.getInstance().getCommonHeaders()
            // Replaces the header value, leaving the newly saved token in preferences as the only
            // stored credential.
            headers?.put("Authorization", "")
            RxBus.getDefault().post(ReloadPageEvent())
            finish()
        }


    }
}
