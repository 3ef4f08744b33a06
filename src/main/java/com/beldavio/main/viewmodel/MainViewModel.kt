/*
 * Loads data for the main screen from HTTP endpoints and routed services, and puts each result
 * into its own LiveData field for observers. Each loader method stands alone: it starts an
 * asynchronous request, and the callback sets the matching field. Some error paths post null, so
 * observers still get a value when a call fails. The patient sync, home status and drug-status
 * update calls post nothing back to any field.
 */
package com.beldavio.main.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.android.arouter.launcher.ARouter
import com.beldavio.base.base.BaseApplication
import com.beldavio.common.http.CommonCallBack
import com.beldavio.common.viewmodel.CommonViewModel
import com.beldavio.main.entity.response.DrugEntity
import com.beldavio.mycommon.entity.response.AppVersionDTO
import com.beldavio.mycommon.entity.response.DeerDialogueInfoDTO
import com.beldavio.mycommon.entity.response.EnquiryRecordEntity
import com.beldavio.mycommon.service.InquirieService
import com.beldavio.mycommon.service.PatientInfoService
import unnamed.ApiException
import unnamed.DeerDialogueInfoCallback
import unnamed.DeviceInfoUtils
import unnamed.HttpClient
import unnamed.GsonUtils
import unnamed.SPManager

class MainViewModel : CommonViewModel() {

    /**
     * 问诊记录
     */
    val enquiryRecordData = MutableLiveData<List<EnquiryRecordEntity>>()

    /**
     * deerDialogue
     */
    val deerDialogueInfoData: MutableLiveData<DeerDialogueInfoDTO> = MutableLiveData()

    /**
     * 获取app版本信息
     */
    val appVersionData = MutableLiveData<AppVersionDTO>()

    /**
     * 被删除的药品
     */
    val drugsDeletedList    = MutableLiveData<List<DrugEntity>>()



    fun enquiryRecordFirst(){
        HttpClient.get("/beldavio-zyxq-api/edocyundtx-patientmultidis/enquiryRecord/unfinished")
            .execute(object : CommonCallBack<List<EnquiryRecordEntity>>(false) {
                override fun onSuccess(result: List<EnquiryRecordEntity>?) {
                    enquiryRecordData.setValue(result)

                }

                // The base error handling runs first, then null is posted so observers of
                // enquiryRecordData are told the call finished without data.
                override fun onError(e: ApiException?) {
                    super.onError(e)
                    enquiryRecordData.setValue(null)
                }

            })
    }
    /**
     * 问诊
     */
    fun getDeerDialogueInfoByType(enquiryType : Int){
        // The service is looked up by its ARouter path and cast. A null or mismatched result makes
        // the cast throw.
        val service = ARouter.getInstance().build("/service/InquirieService").navigation()
        (service as InquirieService).getDeerDialogueInfo(enquiryType,0,object : DeerDialogueInfoCallback{
            override fun deerDialogueInfoResult(result: DeerDialogueInfoDTO?) {
                deerDialogueInfoData.setValue(result)
            }
            override fun deerDialogueInfoError() {
            }
        })
    }

    //同步PatientInfo
    fun getPatientInfo(){
        // The sync uses the patient id stored through SPManager with a null second argument, so no
        // result comes back to this view model.
        val service = ARouter.getInstance().build("/service/PatientInfoService").navigation()
        (service as PatientInfoService).syncPatientInfo(SPManager.getPatientId(),null)
    }

    fun getAppVersionInfo(){
        // Sends the installed app's version name and versionType 4. On error, null is posted so
        // observers can tell the lookup failed.
        HttpClient.get("/beldavio-zyxq-api/edocyundtx-patient/version/latestVersionUpgradeType")
            .params("versionNo", DeviceInfoUtils.getInstance().getVersionName(BaseApplication.getInstance()))
            .params("versionType", "4")
            .execute(object : CommonCallBack<AppVersionDTO>() {
                override fun onSuccess(result: AppVersionDTO?) {
                    appVersionData.setValue(result)

                }

                override fun onError(e: ApiException?) {
                    super.onError(e)
                    appVersionData.setValue(null)
                }

            })
    }

    fun getHomeInfo(){
        // The response is received and discarded, so no field is updated.
        HttpClient.get("/beldavio-zyxq-api/edocyundtx-patient/homepage/getBppStatus")
                .execute(object : CommonCallBack<Any>(){
                    override fun onSuccess(result: Any?) {
                    }
                })
    }

    fun getDeletedDrugs(){
        HttpClient.get("/beldavio-zyxq-api/edocyundtx-patient/homepage/getDeletedDrugs")
            .execute(object : CommonCallBack<List<DrugEntity>>(){
                // Only success updates drugsDeletedList, because no onError is overridden here.
                // Unlike the other callbacks, this result parameter is non-nullable.
                override fun onSuccess(result: List<DrugEntity>) {
                    drugsDeletedList.setValue(result)

                }
            })
    }

    fun updateDeletedDrugs(arr: ArrayList<String>){
        // The given strings are sent as a JSON array body, for example ["a","b"]. The call uses
        // enqueue rather than execute, and the response is not stored.
        HttpClient.post("/beldavio-zyxq-api/edocyundtx-patient/homepage/updatePatientDrugRelationStatus")
            .upJson(GsonUtils.toJson(arr))
            .enqueue(object : CommonCallBack<Any>(){
                override fun onSuccess(result: Any) {

                }

            })
    }

}
