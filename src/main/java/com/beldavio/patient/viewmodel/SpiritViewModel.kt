/*
 * Sends the assistant dialogue's requests and the side-effect and drug list requests, and
 * publishes each answer into a LiveData field that the screen observes. Creating and continuing a
 * record both go through record, so both answers land in enquiryRecordCreateData. Each answered
 * step then goes through enquiryRecordNext, and enquiryRecordQuit closes the record without
 * publishing anything. On failure, create, continue, next and both lists run the base callback's
 * error handling and then set pageStatus to showTimeOut. The two list requests also set
 * showContent on success.
 */
package com.beldavio.patient.viewmodel

import androidx.lifecycle.MutableLiveData
import com.beldavio.common.http.CommonCallBack
import com.beldavio.common.viewmodel.CommonViewModel
import com.beldavio.common.viewmodel.showContent
import com.beldavio.common.viewmodel.showTimeOut
import com.beldavio.mycommon.entity.response.DrugsListEntity
import com.beldavio.mycommon.entity.response.EnquiryRecordEntity
import com.beldavio.patient.entity.request.EnquiryQuitDTO
import com.beldavio.patient.entity.request.EnquiryRecordDTO
import com.beldavio.patient.entity.response.EffectListEntity
import unnamed.ApiException
import unnamed.GsonUtils
import unnamed.HttpClient
import unnamed.enquiryRecordContinueUrl
import unnamed.enquiryRecordCreateUrl
import unnamed.enquiryRecordNextUrl
import unnamed.enquiryRecordQuitUrl
import unnamed.getSpiritDrugsUrl
import unnamed.getSpiritEffectsUrl

/** The deer-assistant chat's requests and its drug and side-effect dialogs. */
class SpiritViewModel : CommonViewModel() {
    /**
     * Receives the answer of both create and continue, so an observer cannot tell which call
     * produced it. A missing result is passed on as null.
     */
    val enquiryRecordCreateData = MutableLiveData<EnquiryRecordEntity?>()
    /**
     * A null result is set as it comes, unlike the two list fields below, which replace null with
     * an empty list.
     */
    val enquiryRecordNextData = MutableLiveData<MutableList<EnquiryRecordEntity.DetailListDTO>?>()
    val effectsSpiritListInfo = MutableLiveData<MutableList<EffectListEntity>>()
    val drugsSpiritListInfo = MutableLiveData<MutableList<DrugsListEntity>>()

    /** Starts a new record of the dialogue named by createId; its first items come back. */
    fun enquiryRecordCreate(createId: String) {
        record(enquiryRecordCreateUrl, createId)
    }

    /** Goes on with the patient's unfinished record of that dialogue. */
    fun enquiryRecordContinue(createId: String) {
        record(enquiryRecordContinueUrl, createId)
    }

    /**
     * Create and continue differ only in the url. createId is sent as a form parameter, not as a
     * JSON body.
     */
    private fun record(url: String, createId: String) {
        HttpClient.post(url)
            .params("createId", createId)
            .execute(object : CommonCallBack<EnquiryRecordEntity>() {
                override fun onSuccess(result: EnquiryRecordEntity?) {
                    enquiryRecordCreateData.setValue(result)
                }

                override fun onError(e: ApiException?) {
                    // super.onError runs first, so the base callback's own error handling still
                    // happens before the page switches to the time-out state.
                    super.onError(e)
                    pageStatus.setValue(showTimeOut)
                }
            })
    }

    /** Sends one answer; the items that follow it come back (none: the dialogue is over). */
    fun enquiryRecordNext(dto: EnquiryRecordDTO) {
        // The dto is turned into JSON with Gson and sent as the request body.
        HttpClient.post(enquiryRecordNextUrl)
            .upJson(GsonUtils.toJson(dto))
            .execute(object : CommonCallBack<MutableList<EnquiryRecordEntity.DetailListDTO>>() {
                override fun onSuccess(result: MutableList<EnquiryRecordEntity.DetailListDTO>?) {
                    enquiryRecordNextData.setValue(result)
                }

                override fun onError(e: ApiException?) {
                    super.onError(e)
                    pageStatus.setValue(showTimeOut)
                }
            })
    }

    /** Closes the record on the server with the way it ended (finishStatus). */
    fun enquiryRecordQuit(dto: EnquiryQuitDTO) {
        HttpClient.post(enquiryRecordQuitUrl)
            .upJson(GsonUtils.toJson(dto))
            .execute(object : CommonCallBack<String>(false) {
                override fun onSuccess(result: String?) {
                }
            })
    }

    fun getSpiritEffectsList() {
        HttpClient.get(getSpiritEffectsUrl)
            .execute(object : CommonCallBack<MutableList<EffectListEntity>>() {
                override fun onSuccess(result: MutableList<EffectListEntity>?) {
                    // Content is shown before the list is set. A null result becomes an empty
                    // list, so observers of this field never receive null.
                    pageStatus.setValue(showContent)
                    effectsSpiritListInfo.setValue(result ?: mutableListOf())
                }

                override fun onError(e: ApiException?) {
                    super.onError(e)
                    pageStatus.setValue(showTimeOut)
                }
            })
    }

    /** The drugs by group for the question of that type. */
    fun getSpiritDrugsList(type: String) {
        // type goes as a query parameter, and each answer replaces the whole drugsSpiritListInfo
        // list.
        HttpClient.get(getSpiritDrugsUrl)
            .params("type", type)
            .execute(object : CommonCallBack<MutableList<DrugsListEntity>>() {
                override fun onSuccess(result: MutableList<DrugsListEntity>?) {
                    pageStatus.setValue(showContent)
                    drugsSpiritListInfo.setValue(result ?: mutableListOf())
                }

                override fun onError(e: ApiException?) {
                    super.onError(e)
                    pageStatus.setValue(showTimeOut)
                }
            })
    }
}
