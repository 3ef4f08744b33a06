/*
 * Builds a centered privacy consent dialog that reports which of four texts was tapped, as a
 * number, to an optional SelectCallBack. The views resolve lazily once init has set the layout.
 * The two document links keep the dialog open, while decline and accept notify the callback and
 * then dismiss it.
 */
package unnamed

import com.beldavio.common.views.dialog.base.BaseDialog
import androidx.fragment.app.FragmentActivity
import com.beldavio.common.views.click.CTextView
import org.jetbrains.anko.sdk27.coroutines.onClick

class PrivacyDialog {

    class Builder(activity: FragmentActivity) : BaseDialog.Builder<Builder>(activity) {

        /**
         * Stays null until setCallBack is called, so earlier taps do nothing beyond dismissing.
         */
        private var mCallBack: SelectCallBack? = null

        /**
         * Lazy so that the lookup waits until setContentView in init has loaded the layout.
         */
        private val ctvDoctorPrivacyPolicy: CTextView by lazy { findViewById(R.id.ctvDoctorPrivacyPolicy) }
        private val tvCancle: CTextView by lazy { findViewById(R.id.tvCancle) }
        private val tvConfirm: CTextView by lazy { findViewById(R.id.tvConfirm) }
        private val tvDoctorFawnServiceAgreement: CTextView by lazy { findViewById(R.id.tvDoctorFawnServiceAgreement) }

        /**
         * Handlers read mCallBack at tap time, so setting it after construction still works.
         */
        fun setCallBack(callBack: SelectCallBack): Builder {
            mCallBack = callBack
            return this
        }

        init {
            setContentView(R.layout.login_dialog_privacy)
            setGravity(BaseDialog.DialogGravity.CENTER)
            setCancelable(false)
            tvCancle.text = "不同意"
            tvConfirm.text = "同意"
            tvDoctorFawnServiceAgreement.onClick {
                mCallBack?.selectCallBack(1)
            }
            ctvDoctorPrivacyPolicy.onClick {
                mCallBack?.selectCallBack(2)
            }
            tvCancle.onClick {
                mCallBack?.selectCallBack(3)
                dismiss()
            }
            tvConfirm.onClick {
                mCallBack?.selectCallBack(4)
                dismiss()
            }
        }
    }

    /** type: 1 service agreement, 2 privacy policy, 3 declined, 4 accepted. */
    interface SelectCallBack {
        fun selectCallBack(type: Int)
    }

}
