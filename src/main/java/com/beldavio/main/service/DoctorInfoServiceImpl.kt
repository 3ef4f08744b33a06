package com.beldavio.main.service

import android.content.Context
import com.alibaba.android.arouter.facade.annotation.Route
import com.beldavio.base.base.BaseApplication
import com.beldavio.common.service.DoctorInfoService
import unnamed.DoctorInfoBean
import unnamed.LoginNavigator
import unnamed.MMKVHelper
import unnamed.SPManager

/**
 * The doctor's details kept for the session, and the end of the session: logout, an expired login and a deleted
 * account all call setDoctorSelected, which clears the session and starts the login flow again on a cleared task.
 */
@Route(path = "/doctorinfoservice/DoctorInfo")
class DoctorInfoServiceImpl : DoctorInfoService {

    private val kv get() = MMKVHelper.getInstance().getKV()

    override fun init(context: Context?) {}

    override fun setDoctorInfo(doctorInfoBean: DoctorInfoBean) {
        kv.encode("doctorId", doctorInfoBean.doctorId ?: "")
        setDoctorName(doctorInfoBean.doctorName)
        setDoctorAvatar(doctorInfoBean.doctorAvatar)
    }

    override fun getDoctorId(): String? = kv.decodeString("doctorId", "")

    override fun setDoctorName(doctorName: String?) {
        kv.encode("doctorName", doctorName ?: "")
    }

    override fun setDoctorAvatar(doctorAvatar: String?) {
        kv.encode("doctorAvatar", doctorAvatar ?: "")
    }

    override fun getDoctorName(): String? = kv.decodeString("doctorName", "")

    override fun getDoctorAvatar(): String? = kv.decodeString("doctorAvatar", "")

    override fun setDoctorToken(doctorToken: String?) {
        kv.encode("doctorToken", doctorToken ?: "")
    }

    override fun setDoctorSelected(isDoctorSelected: Boolean) {
        SPManager.setToken("")
        SPManager.setPatientId("")
        kv.remove("PatientInfoJson")
        val app = BaseApplication.getInstance()
        app.moduleInits.forEach { it.signOut(app) }
        LoginNavigator.resetLoginFlow()
    }
}
