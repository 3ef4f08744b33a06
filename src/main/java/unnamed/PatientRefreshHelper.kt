package unnamed

import com.alibaba.android.arouter.launcher.ARouter
import com.beldavio.mycommon.entity.response.PatientInfoEntity
import com.beldavio.mycommon.event.RefreshDataEvent
import com.beldavio.mycommon.service.PatientInfoService
import kotlin.jvm.JvmStatic

object PatientRefreshHelper {
    /**
     * The patient's profile changed: reloads the patient from the server (SPManager keeps it), tells
     * the open screens to refresh, and goes on from the screen on top to the step the patient has
     * reached (LoginNavigator).
     */
    @JvmStatic
    fun refresh() {
        val from = ActivityStackManager.currentActivity()
        (ARouter.getInstance().build("/service/PatientInfoService").navigation() as PatientInfoService)
            .syncPatientInfo(SPManager.getPatientId(), object : PatientInfoCallback {
                override fun getPatientInfo(result: PatientInfoEntity?) {
                    RxBus.getDefault().post(RefreshDataEvent())
                    if (result != null && from != null) LoginNavigator.jumpByPatientInfo(result, from)
                }

                override fun errorResponse() {}
            })
    }
}
