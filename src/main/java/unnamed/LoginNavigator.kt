package unnamed

import android.app.Activity
import android.content.Intent
import com.alibaba.android.arouter.launcher.ARouter
import com.beldavio.base.base.BaseApplication
import com.beldavio.main.ui.MainActivityV1
import com.beldavio.mycommon.entity.response.PatientInfoEntity

/**
 * The way from a fresh install to the home screen: agreement, login, invite code, the two profile steps,
 * payment, then main. Each step's screen calls back in here to go on.
 */
object LoginNavigator {

    fun openAuthPage() {
        ARouter.getInstance().build("/login/AgreementActivity").navigation()
    }

    /** The agreement is accepted (SPManager already knows): the after-authorization inits run, then login. */
    fun onAgreementConfirmed() {
        StartupInitializer.getInstance().init(BaseApplication.getInstance())
        resetLoginFlow()
    }

    fun openServiceAgreement() {
        openAgreement(if ("1" == SystemConfig.getModeSwitching()) mycommon_regist_agreement_large else mycommon_regist_agreement)
    }

    fun openPrivacyPolicy() {
        openAgreement(if ("1" == SystemConfig.getModeSwitching()) mycommon_secret_agreement_large else mycommon_secret_agreement)
    }

    private fun openAgreement(url: String) {
        ARouter.getInstance().build("/web/WebAgreementActivity").withString("commonUrl", url).navigation()
    }

    /** Starts the login flow over, on a new task. */
    fun resetLoginFlow() {
        ARouter.getInstance().build("/login/LoginActivity")
            .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            .navigation()
    }

    fun navigateToMain() {
        ARouter.getInstance().build("/main/MainActivity").navigation()
    }

    fun navigateToMain(patientInfo: PatientInfoEntity, activity: Activity) {
        ARouter.getInstance().build("/main/MainActivity").navigation(activity)
    }

    /**
     * Opens the first step the patient has not done yet, and closes the calling screen. Past the profile
     * steps with the home open (a step perfected from home, payment left), closing it returns there.
     */
    fun jumpByPatientInfo(patientInfo: PatientInfoEntity, activity: Activity) {
        when {
            patientInfo.invite != 2 -> ARouter.getInstance().build("/login/InviteCodeActivity").navigation(activity)
            patientInfo.isFilled < 1 -> ARouter.getInstance().build("/patient/PatientAddStepOne").navigation(activity)
            patientInfo.isFilled < 2 -> ARouter.getInstance().build("/patient/PatientAddStepTwo").navigation(activity)
            ActivityStackManager.isOpen(MainActivityV1::class.java) -> {}
            !patientInfo.isBuy && !patientInfo.amount.isNullOrEmpty() ->
                ARouter.getInstance().build("/payment/PaymentActivity").navigation(activity)
            else -> navigateToMain(patientInfo, activity)
        }
        activity.finish()
    }
}
