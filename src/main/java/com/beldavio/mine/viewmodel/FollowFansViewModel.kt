/*
 * Loads a patient's social relation data (relation counts, paged fan and star lists, and profile)
 * into LiveData fields for observers, and toggles follow state on items shown in a FanInfoAdapter.
 * Every network call is asynchronous, and its CommonCallBack writes the result into a field. Both
 * paged requests write to the same mStarsRecord, so whichever response arrives last replaces the
 * other. They also set the shared pageStatus to 0 on success or 4 on error. The two toggle methods
 * post a RelationFocusDTO and change the list item in place only after the server confirms it.
 */
package com.beldavio.mine.viewmodel

import androidx.lifecycle.MutableLiveData
import com.beldavio.base.base.BaseApplication
import com.beldavio.common.entity.CommonResponseBooleanDTO
import com.beldavio.common.http.CommonCallBack
import com.beldavio.common.viewmodel.CommonViewModel
import com.beldavio.mine.adapter.FanInfoAdapter
import com.beldavio.mine.entity.request.RelationFocusDTO
import com.beldavio.mine.entity.response.FansListDTO
import com.beldavio.mine.entity.response.FansRecord
import com.beldavio.mine.entity.response.FollowFansDTO
import com.beldavio.mycommon.entity.response.PatientInfoEntity
import com.beldavio.mycommon.service.PatientInfoService
import com.google.gson.Gson
import com.orhanobut.logger.Logger
import unnamed.HttpClient
import unnamed.PatientInfoCallback
import unnamed.ToastUtils
import com.alibaba.android.arouter.launcher.ARouter
import unnamed.ApiException

class FollowFansViewModel : CommonViewModel() {

    /**
     * Filled by relationCount; it can be set to null because onSuccess accepts a nullable result.
     */
    val mFollowFans = MutableLiveData<FollowFansDTO>()

    /**
     * Fed by both relationFansPage and relationStarsPage; each response replaces the value rather
     * than appending to it.
     */
    val mStarsRecord = MutableLiveData<FansListDTO>()

    val mPatientInfo = MutableLiveData<PatientInfoEntity>()

    fun getPatientInfo(patientId: String){
        // The service is looked up by route path on every call; the unchecked cast throws if
        // navigation yields null or another type.
        val patientInfoService = ARouter.getInstance().build("/service/PatientInfoService").navigation() as PatientInfoService
        patientInfoService.getPatientInfo(patientId, object : PatientInfoCallback {
            override fun getPatientInfo(result: PatientInfoEntity?) {
                mPatientInfo.value = result
            }

            // On error mPatientInfo is left as it was, so observers keep any earlier profile.
            override fun errorResponse() {

            }

        })
    }

    fun relationCount(patientId: String){
        HttpClient.get("/beldavio-zyxq-api/edocyundtx-bbs/relation/count")
            .params("patientId",patientId)
            .execute(object : CommonCallBack<FollowFansDTO>(){
                override fun onSuccess(result: FollowFansDTO?) {
                    mFollowFans.value = result
                }
            })
    }

    /**
     * current and size are passed through unchanged as query parameters.
     */
    fun relationFansPage(patientId: String,current: String,size: String){
        HttpClient.get("/beldavio-zyxq-api/edocyundtx-bbs/relation/fansPage")
            .params("patientId",patientId)
            .params("current",current)
            .params("size",size)
            .execute(object : CommonCallBack<FansListDTO>(){
                override fun onSuccess(result: FansListDTO) {
                    mStarsRecord.value = result
                    pageStatus.value = 0
                }

                override fun onError(e: ApiException?) {
                    super.onError(e)
                    pageStatus.value = 4
                }
            })
    }

    /**
     * Follow toggle for a star-list item, keyed on staredParentId: isTakeOff true sends "1" and
     * false sends "2". For example, an item with isTakeOff = false posts "2" and becomes true once
     * the server confirms.
     */
    fun relationFocus(adapter: FanInfoAdapter, position: Int){
        val itemData = adapter.getItem(position) as FansRecord
        lateinit var uploadData: RelationFocusDTO
        if (itemData.isTakeOff){
            uploadData = RelationFocusDTO(itemData.staredParentId, "1")
        }else{
            uploadData = RelationFocusDTO(itemData.staredParentId,"2")
        }
        HttpClient.post("/beldavio-zyxq-api/edocyundtx-bbs/relation/focus")
            .upJson(Gson().toJson(uploadData))
            .execute(object : CommonCallBack<String>() {
                override fun onSuccess(result: String?) {
                    // The body arrives as a raw string and is parsed here; only the code "200"
                    // counts as success.
                    val data = Gson().fromJson(result, CommonResponseBooleanDTO::class.java)
                    if (data.code == "200") {
                        // The adapter's own item is mutated after confirmation, and only that row
                        // is redrawn, so a failed request leaves the UI unchanged.
                        itemData.isTakeOff = !itemData.isTakeOff
                        adapter.notifyItemChanged(position)
                    }else {
                        ToastUtils.showToast(BaseApplication.getInstance(),data.msg)
                    }
                }
            })
    }

    /**
     * Mirrors relationFocus but is keyed on patientId and isStarEachOther, with the mapping
     * reversed: true sends "2" and false sends "1".
     */
    fun fanRelationFocus(adapter: FanInfoAdapter, position: Int){
        val itemData = adapter.getItem(position) as FansRecord
        val uploadData: RelationFocusDTO
        if (itemData.isStarEachOther){
            uploadData = RelationFocusDTO(itemData.patientId,"2")
        }else{
            uploadData = RelationFocusDTO(itemData.patientId,"1")
        }
        HttpClient.post("/beldavio-zyxq-api/edocyundtx-bbs/relation/focus")
            .upJson(Gson().toJson(uploadData))
            .execute(object : CommonCallBack<String>() {
                override fun onSuccess(result: String?) {
                    val data = Gson().fromJson(result, CommonResponseBooleanDTO::class.java)
                    if (data.code == "200") {
                        itemData.isStarEachOther = !itemData.isStarEachOther
                        adapter.notifyItemChanged(position)
                    }else {
                        ToastUtils.showToast(BaseApplication.getInstance(),data.msg)
                    }
                }
            })
    }

    /**
     * Same flow as relationFansPage against the stars endpoint; the error path also logs before
     * setting pageStatus to 4.
     */
    fun relationStarsPage(patientId: String,current: String,size: String){
        HttpClient.get("/beldavio-zyxq-api/edocyundtx-bbs/relation/starsPage")
            .params("patientId",patientId)
            .params("current",current)
            .params("size",size)
            .execute(object : CommonCallBack<FansListDTO>(){
                override fun onSuccess(result: FansListDTO) {
                    mStarsRecord.value = result
                    pageStatus.value = 0
                }

                override fun onError(e: ApiException?) {
                    super.onError(e)
                    Logger.e("关注异常")
                    pageStatus.value = 4
                }
            })
    }

}
