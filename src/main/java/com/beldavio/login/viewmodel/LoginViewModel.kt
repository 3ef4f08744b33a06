/*
 * Holds the network calls for the login and doctor-onboarding screens: a phone captcha request,
 * phone login, submitting doctor certification, querying that certification and checking an invite
 * code. Each method sends a request through HttpClient, with the body serialized by Gson or the
 * data as query parameters, and delivers the outcome into its own MutableLiveData for the UI to
 * observe. Some calls publish null on error so observers can tell a failure from a success. Others
 * publish only on success or show a toast.
 */
package com.beldavio.login.viewmodel

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.beldavio.common.entity.CommonResponseStrDTO
import com.beldavio.common.entity.DoctorCertificationInfoDTO
import com.beldavio.login.entity.request.PhoneCodeDTO
import com.beldavio.login.entity.request.UserLoginDTO
import com.beldavio.login.entity.response.DoctorCertificationInfoEntity
import com.beldavio.login.entity.response.InviteStatusEntity
import com.beldavio.login.entity.response.LoginEntity
import com.google.gson.Gson
import com.orhanobut.logger.Logger
import unnamed.ApiException
import com.beldavio.common.http.CommonCallBack
import unnamed.HttpClient
import unnamed.MMKVHelper
import unnamed.ToastUtils

class LoginViewModel : ViewModel() {
    val verificationCodeInfo = MutableLiveData<CommonResponseStrDTO>()
    val loginEntityInfo = MutableLiveData<LoginEntity>()
    val doctorIDCardCheckInfo = MutableLiveData<CommonResponseStrDTO>()

    val resourceUploads = MutableLiveData<List<DoctorCertificationInfoDTO.DoctorCertificateListBean>>()

    val doctorConfirmInfo = MutableLiveData<CommonResponseStrDTO>()
    val doctorCertificationInfoEntity = MutableLiveData<DoctorCertificationInfoEntity>()
    val inviteCodeData = MutableLiveData<InviteStatusEntity>()

    /**
     * The response arrives as a raw string and is parsed here into CommonResponseStrDTO before it
     * is published.
     */
    fun getPhoneCaptcha(phoneCodeDTO: PhoneCodeDTO) {
        HttpClient.post("/beldavio-zyxq-api/edocyundtx-auth/phoneCaptcha")
            .upJson(Gson().toJson(phoneCodeDTO))
            .execute(object : CommonCallBack<String>() {
                override fun onSuccess(result: String) {
                    verificationCodeInfo.setValue(
                        Gson().fromJson(
                            result,
                            CommonResponseStrDTO::class.java
                        )
                    )
                }

                override fun onError(e: ApiException?) {
                    super.onError(e)
                    // Publishing null lets the captcha screen react to a failed request as well as
                    // a successful one.
                    verificationCodeInfo.setValue(null)
                }
            })
    }

    /**
     * Only success reaches loginEntityInfo; this class posts nothing to it on error, so observers
     * get no update then.
     */
    fun login(userLoginDTO: UserLoginDTO) {
        HttpClient.post("/beldavio-zyxq-api/edocyundtx-auth/loginByPhone")
            .upJson(Gson().toJson(userLoginDTO))
            .execute(object : CommonCallBack<LoginEntity>() {

                override fun onSuccess(result: LoginEntity) {
                    loginEntityInfo.setValue(result)
                }
            })
    }

    fun confirmDoctorInfo(doctorCertificationInfoDTO: DoctorCertificationInfoDTO) {
        HttpClient.post("/beldavio-zyxq-api/edocyundtx-doctor/doctor/doctorCertificationInfo")
            .upJson(Gson().toJson(doctorCertificationInfoDTO))
            .execute(object : CommonCallBack<String>(false) {
                override fun onSuccess(result: String) {
                    Logger.i("confirmDoctorInfo:$result")
                    val data = Gson().fromJson(result, CommonResponseStrDTO::class.java)
                    // TextUtils.equals treats null as unequal, so a null body or null code goes to
                    // the toast branch. A code of "500", for example, shows msg and leaves
                    // doctorConfirmInfo untouched.
                    if (TextUtils.equals(
                            data?.code,
                            "200"
                        )
                    ) {
                        doctorConfirmInfo.setValue(data)
                        // Stores a review status of 1 under "DoctorExamineStatus" only after the
                        // server accepts the submission.
                        MMKVHelper.getInstance().getKV().encode("DoctorExamineStatus", 1)
                    } else {
                        ToastUtils.show(data?.msg)
                    }
                }

                override fun onError(e: ApiException?) {
                    super.onError(e)
                    // A toast appears only when an exception object is present.
                    if (e != null) {
                        ToastUtils.show(e.message)
                    }
                }
            })
    }

    fun doctorCertificationInfoQuery() {
        HttpClient.get("/beldavio-zyxq-api/edocyundtx-doctor/doctor/doctorCertificationInfoQuery")
            .execute(object :
                CommonCallBack<DoctorCertificationInfoEntity>() {
                override fun onSuccess(result: DoctorCertificationInfoEntity) {
                    doctorCertificationInfoEntity.setValue(result)
                }

                override fun onError(e: ApiException?) {
                    super.onError(e)
                    // Null is published here too, so an observer can tell a failed query from a
                    // pending one.
                    doctorCertificationInfoEntity.setValue(null)
                }
            })
    }

    fun commitInviteCode(code: String) {
        HttpClient.get("/beldavio-zyxq-api/edocyundtx-patient/patient/checkInviteCode")
            .params("inviteCode", code)
            .execute(object : CommonCallBack<InviteStatusEntity>() {
                override fun onSuccess(result: InviteStatusEntity) {
                    inviteCodeData.setValue(result)
                }
            })
    }
}
