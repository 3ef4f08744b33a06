/*
 * Loads a patient's info from getPatientInfo and the BPP status from getBppStatus, and answers
 * each through a callback. syncPatientInfo and getPatientInfo share load and differ only in keep.
 * The sync variant also passes the result to SPManager before calling back, while the plain
 * variant leaves the stored copy untouched.
 */
package com.beldavio.main.service

import android.content.Context
import com.alibaba.android.arouter.facade.annotation.Route
import com.beldavio.common.http.CommonCallBack
import com.beldavio.mycommon.entity.response.BppStatusDTO
import com.beldavio.mycommon.entity.response.PatientInfoEntity
import com.beldavio.mycommon.service.PatientInfoService
import unnamed.ApiException
import unnamed.HttpClient
import unnamed.PatientInfoCallback
import unnamed.SPManager

@Route(path = "/service/PatientInfoService")
class PatientInfoServiceImpl : PatientInfoService {

    override fun init(context: Context?) {}

    override fun syncPatientInfo(patientId: String?, callback: PatientInfoCallback?) {
        load(patientId, callback, true)
    }

    override fun getPatientInfo(patientId: String?, callback: PatientInfoCallback?) {
        load(patientId, callback, false)
    }

    private fun load(patientId: String?, callback: PatientInfoCallback?, keep: Boolean) {
        HttpClient.get("/beldavio-zyxq-api/edocyundtx-patient/patient/getPatientInfo")
            .params("patientId", patientId)
            .execute(object : CommonCallBack<PatientInfoEntity>(false) {
                override fun onSuccess(result: PatientInfoEntity?) {
                    // With keep set, even a null result is passed to SPManager.setPatientInfo.
                    if (keep) SPManager.setPatientInfo(result)
                    // The callback is optional: with a null callback, a sync still stores the
                    // info.
                    callback?.getPatientInfo(result)
                }

                override fun onError(e: ApiException?) {
                    super.onError(e)
                    callback?.errorResponse()
                }
            })
    }

    override fun getBppStatus(callback: PatientInfoService.BppStatusCallback) {
        HttpClient.get("/beldavio-zyxq-api/edocyundtx-patient/homepage/getBppStatus")
            .execute(object : CommonCallBack<BppStatusDTO>(false) {
                override fun onSuccess(result: BppStatusDTO?) {
                    callback.onResult(result)
                }

                override fun onError(e: ApiException?) {
                    super.onError(e)
                    // A failure reaches the caller as onResult(null), the same call a successful
                    // null body makes.
                    callback.onResult(null)
                }
            })
    }
}
