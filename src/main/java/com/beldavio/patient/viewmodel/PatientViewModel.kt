/*
 * Backs the patient profile, health-file and treatment-plan screens. Each method fires one request
 * through HttpClient and posts its parsed result to its own MutableLiveData for the screens to
 * observe. Some loaders also set the inherited pageStatus to showContent or showTimeOut. Three
 * loaders call the same getPatientInfo path but parse it into different models. The class keeps no
 * state besides those LiveData, so each call stands alone.
 */
package com.beldavio.patient.viewmodel

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import com.alibaba.android.arouter.launcher.ARouter
import com.beldavio.common.entity.CommonResponseStrDTO
import com.beldavio.common.http.CommonCallBack
import com.beldavio.common.viewmodel.CommonViewModel
import com.beldavio.common.viewmodel.showContent
import com.beldavio.common.viewmodel.showTimeOut
import com.beldavio.mycommon.entity.response.PatientInfoDetailsEntityV1
import com.beldavio.mycommon.service.OssService
import com.beldavio.patient.entity.request.DoctorIdCardInfoDTO
import com.beldavio.patient.entity.request.PatientBaseInfoDTO
import com.beldavio.patient.entity.request.PatientPathologicalInfoDTOV1
import com.beldavio.patient.entity.response.DiseaseTypeInfoEntity
import com.beldavio.patient.entity.response.IDCardResultEntity
import com.beldavio.patient.entity.response.PatientDetailsEntity
import com.beldavio.patient.entity.request.PatientTreatmentPlanInfoDTO
import unnamed.ApiException
import unnamed.GsonUtils
import unnamed.HttpClient
import unnamed.OssCallback
import unnamed.SPManager
import unnamed.ToastUtils

/** The two profile steps' requests; each result goes to its own LiveData. */
private const val PAT = "/beldavio-zyxq-api/edocyundtx-patient/"

// The paths of unnamed/PatientApiConstants.kt.
private const val patient_getPatientInfo = PAT + "patient/getPatientInfo"
private const val patient_getRandomNickname = PAT + "patient/getRandomNickName"
private const val patient_addPatientBaseInfo = PAT + "patient/addPatientBaseInfo"
private const val patient_addPatientPathologicalInfo = PAT + "patient/addPatientPathologicalInfoDTO"
private const val diseasePathologicalRelationUrl = PAT + "patient/getDiseasePathologicalRelation"
/**
 * Saving the treatment plan goes to the myhome service path, unlike the two profile steps under
 * patient.
 */
private const val patient_addPatientTreatmentPlanInfo = PAT + "myhome/updatePatientTreatmentPlanInfo"
private const val patient_getArchivesPatientInfo = PAT + "myhome/getPatientTreatmentInfo"
/**
 * The ID-card check lives under the doctor service prefix, so its path is written out in full
 * instead of being built from PAT.
 */
private const val patient_doctorIdCardCheck = "/beldavio-zyxq-api/edocyundtx-doctor/doctor/doctorIdCardCheck"

class PatientViewModel : CommonViewModel() {
    /**
     * Written by both getPatientDetailsStepTwoV1 and getPatientDetailsV1, so whichever answers
     * last is what observers see.
     */
    val patientDetailsV1Info = MutableLiveData<PatientInfoDetailsEntityV1>()
    /**
     * Set only when addPatientBaseInfo's reply has code "200".
     */
    val addStepOneInfo = MutableLiveData<CommonResponseStrDTO>()
    /**
     * Receives the raw response body, success or not.
     */
    val addStepTwoInfo = MutableLiveData<String>()
    /**
     * Written by getPatientDetails and getPatientArchivesDetails; StepFragment pages observe it.
     */
    val patientDetailsInfo = MutableLiveData<PatientDetailsEntity>()
    /**
     * Receives the raw body string, but only after its code was "200".
     */
    val addStepThreeInfo = MutableLiveData<String>()
    val idCardResultEntity = MutableLiveData<IDCardResultEntity>()
    /**
     * One LiveData for every upload, so two uploads post here in the order their callbacks run.
     */
    val idcardImgInfo = MutableLiveData<String>()
    val randomNickNameInfo = MutableLiveData<CommonResponseStrDTO>()
    /**
     * After a successful load this is an empty list, never null.
     */
    val diseaseTypeInfoEntity = MutableLiveData<MutableList<DiseaseTypeInfoEntity>>()

    /** The logged-in patient's base and case info, to fill the forms in. */
    fun getPatientDetailsStepTwoV1() {
        // The patient id is read from SPManager at call time. Only onSuccess is overridden, so a
        // failure leaves patientDetailsV1Info unchanged.
        HttpClient.get(patient_getPatientInfo)
            .params("patientId", SPManager.getPatientId())
            .execute(object : CommonCallBack<PatientInfoDetailsEntityV1>(false) {
                override fun onSuccess(result: PatientInfoDetailsEntityV1?) {
                    patientDetailsV1Info.setValue(result)
                }
            })
    }

    fun getRandomNickName() {
        HttpClient.get(patient_getRandomNickname)
            .execute(object : CommonCallBack<String>() {
                override fun onSuccess(result: String?) {
                    randomNickNameInfo.setValue(GsonUtils.fromJson(result, CommonResponseStrDTO::class.java))
                }
            })
    }

    fun idCardCheck(dto: DoctorIdCardInfoDTO) {
        // The answer, parsed as IDCardResultEntity with sex and age, goes to idCardResultEntity.
        HttpClient.post(patient_doctorIdCardCheck)
            .upJson(GsonUtils.toJson(dto))
            .execute(object : CommonCallBack<IDCardResultEntity>() {
                override fun onSuccess(result: IDCardResultEntity?) {
                    idCardResultEntity.setValue(result)
                }
            })
    }

    /** Only an accepted submission reaches addStepOneInfo; a refused one is shown as a toast. */
    fun addPatientBaseInfo(dto: PatientBaseInfoDTO) {
        HttpClient.post(patient_addPatientBaseInfo)
            .upJson(GsonUtils.toJson(dto))
            .execute(object : CommonCallBack<String>() {
                override fun onSuccess(result: String?) {
                    val data = GsonUtils.fromJson(result, CommonResponseStrDTO::class.java)
                    // The code is compared as the string "200". For example, code "500" toasts the
                    // server's msg and leaves addStepOneInfo untouched, and so does a body that
                    // parses to null.
                    if (data?.code == "200") {
                        addStepOneInfo.setValue(data)
                    } else {
                        ToastUtils.show(data?.msg)
                    }
                }
            })
    }

    /** Uploads one picture through the OSS service; its URL goes to idcardImgInfo. */
    fun uploadsSingleImg(activity: FragmentActivity, path: String) {
        // The OSS service is looked up through ARouter on every call. The Kotlin as cast throws if
        // the route yields null or another type.
        val oss = ARouter.getInstance().build("/ossservice/Oss").navigation() as OssService
        oss.uploadFileWithDialog(activity, path, object : OssCallback<String> {
            override fun onSuccess(url: String) {
                idcardImgInfo.setValue(url)
            }

            override fun onFailure(path: String, status: String) {
                // A fixed toast for any failure; the path and status are not shown.
                ToastUtils.show("图片上传失败")
            }

            // Upload progress is ignored here.
            override fun onProgress(currentSize: Long, totalSize: Long) {}
        }, true)
    }

    /** The disease tree; pageStatus says whether the form can show (0) or the retry view (4). */
    fun getDiseasePathologicalRelation() {
        HttpClient.get(diseasePathologicalRelationUrl)
            .execute(object : CommonCallBack<MutableList<DiseaseTypeInfoEntity>>(false) {
                override fun onSuccess(result: MutableList<DiseaseTypeInfoEntity>?) {
                    // A null body becomes an empty list, so a success never posts null.
                    diseaseTypeInfoEntity.setValue(result ?: mutableListOf())
                    pageStatus.setValue(showContent)
                }

                override fun onError(e: ApiException?) {
                    // The shared callback's error handling runs before the page switches to the
                    // retry view.
                    super.onError(e)
                    pageStatus.setValue(showTimeOut)
                }
            })
    }

    /** addStepTwoInfo gets the whole response body; the screen reads its code. */
    fun addPatientPathologicalInfoV1(dto: PatientPathologicalInfoDTOV1) {
        HttpClient.post(patient_addPatientPathologicalInfo)
            .upJson(GsonUtils.toJson(dto))
            .execute(object : CommonCallBack<String>() {
                override fun onSuccess(result: String?) {
                    // Posted without checking the code, so a refused save still reaches
                    // addStepTwoInfo.
                    addStepTwoInfo.setValue(result)
                }
            })
    }

    /** The logged-in patient's details (with the operation modes), for the treatment plan screen; a failure sets pageStatus 4. */
    fun getPatientDetailsV1() {
        // The same request and LiveData as getPatientDetailsStepTwoV1, but only this one reports
        // failure through pageStatus. Neither sets showContent.
        HttpClient.get(patient_getPatientInfo)
            .params("patientId", SPManager.getPatientId())
            .execute(object : CommonCallBack<PatientInfoDetailsEntityV1>(false) {
                override fun onSuccess(result: PatientInfoDetailsEntityV1?) {
                    patientDetailsV1Info.setValue(result)
                }

                override fun onError(e: ApiException?) {
                    super.onError(e)
                    pageStatus.setValue(showTimeOut)
                }
            })
    }

    /** The logged-in patient's case and treatment plan, for the health file. */
    fun getPatientDetails() {
        // The same path again, parsed into PatientDetailsEntity. Unlike the two V1 loaders,
        // success also sets pageStatus to showContent.
        HttpClient.get(patient_getPatientInfo)
            .params("patientId", SPManager.getPatientId())
            .execute(object : CommonCallBack<PatientDetailsEntity>(false) {
                override fun onSuccess(result: PatientDetailsEntity?) {
                    // The data is set before the status, so the content view finds it when it
                    // appears.
                    patientDetailsInfo.setValue(result)
                    pageStatus.setValue(showContent)
                }

                override fun onError(e: ApiException?) {
                    super.onError(e)
                    pageStatus.setValue(showTimeOut)
                }
            })
    }

    /** The patient's case and treatment plan from the health archive, for the drug information screen. */
    fun getPatientArchivesDetails() {
        // No patientId parameter is sent, and pageStatus never changes on any outcome of this
        // call.
        HttpClient.get(patient_getArchivesPatientInfo)
            .execute(object : CommonCallBack<PatientDetailsEntity>() {
                override fun onSuccess(result: PatientDetailsEntity?) {
                    // Shares patientDetailsInfo with getPatientDetails, so observers can't tell
                    // which endpoint filled it.
                    patientDetailsInfo.setValue(result)
                }
            })
    }

    /** Saves the treatment plan; only an accepted save reaches addStepThreeInfo. */
    fun addPatientTreatmentPlanInfo(dto: PatientTreatmentPlanInfoDTO) {
        HttpClient.post(patient_addPatientTreatmentPlanInfo)
            .upJson(GsonUtils.toJson(dto))
            .execute(object : CommonCallBack<String>() {
                override fun onSuccess(result: String?) {
                    val data = GsonUtils.fromJson(result, CommonResponseStrDTO::class.java)
                    // On code "200" it posts the raw body string, not the parsed DTO as
                    // addPatientBaseInfo does. Any other code toasts msg and posts nothing.
                    if (data?.code == "200") {
                        addStepThreeInfo.setValue(result)
                    } else {
                        ToastUtils.show(data?.msg)
                    }
                }
            })
    }
}
