/*
 * Sends questionnaire and side-effect requests over HTTP and publishes each parsed response into a
 * LiveData field for observers. Each public method builds one request with HttpClient, optionally
 * adds a Gson-serialized DTO as a JSON body, and runs it with a CommonCallBack whose onSuccess
 * writes the result into a field. Several methods write the same field, so an observer sees
 * whichever response completed last and cannot tell which call produced it. Paged and list calls
 * also drive the inherited pageStatus, and the two commit methods parse a raw string body and
 * report through status.
 */
package com.beldavio.life.viewmodel

import androidx.lifecycle.MutableLiveData
import com.beldavio.common.http.CommonCallBack
import com.beldavio.common.viewmodel.CommonViewModel
import com.beldavio.life.entity.request.GadAnswerDTO
import com.beldavio.life.entity.request.GadDataDTO
import com.beldavio.life.entity.request.QolDataDTO
import com.beldavio.life.entity.request.QolStartDTO
import com.beldavio.life.entity.response.AnswerQuestionDTO
import com.beldavio.life.entity.response.GadResultsListDTO
import com.beldavio.life.entity.response.QolRecordInfoDTO
import com.beldavio.life.entity.response.ReportListDTO
import com.beldavio.life.entity.response.SideEffectDTO
import com.beldavio.life.entity.response.SideEffectDetailDTO
import com.beldavio.mycommon.entity.response.CommonResponseAnyDTO
import com.beldavio.mycommon.entity.response.GadResultsDTO
import com.beldavio.mycommon.entity.response.QolQuestionDTO
import com.beldavio.mycommon.entity.response.QuotaDTO
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import unnamed.ApiException
import unnamed.GsonUtils
import unnamed.HttpClient

class LifeViewModel : CommonViewModel() {
    /**
     * Written by both gadNotFinished and qolNotFinished.
     */
    val mQolQuestion = MutableLiveData<QolQuestionDTO>()
    /**
     * Shared by gadCreate, both qolCreate overloads, gadStart, getNextQuestionAndAnswerInfo and
     * getNextQuestionAndAnswer, so the current question can come from any of these flows.
     */
    val mQolQuestionCreat = MutableLiveData<QolQuestionDTO>()
    /**
     * Set to true when getNextQuestionAndAnswerInfo, getNextQuestionAndAnswer or either commit
     * method fails. No method in this class sets it back to false.
     */
    val mQolQuestionCreatError = MutableLiveData<Boolean>()
    /**
     * Nullable because gadAnswer and qolAnswer post null on error, which replaces any earlier
     * answer observers still hold.
     */
    val mQolAnswer = MutableLiveData<QolQuestionDTO?>()
    val mQuotas = MutableLiveData<MutableList<QuotaDTO>>()
    val mQolQuestions = MutableLiveData<MutableList<QolQuestionDTO>>()
    val mQolRecordInfo = MutableLiveData<MutableList<QolRecordInfoDTO>>()
    val mSideEffectDetails = MutableLiveData<MutableList<SideEffectDetailDTO>>()
    /**
     * Filled by both lifeMirrorList and lifeMirrorReportList.
     */
    val mAnswerQuestions = MutableLiveData<MutableList<AnswerQuestionDTO>>()
    val mReportList = MutableLiveData<ReportListDTO>()
    val mGadResultsList = MutableLiveData<GadResultsListDTO>()
    val mGadResults = MutableLiveData<GadResultsDTO>()
    /**
     * Receives the outcome of commitQolQuestionnaire and commitGadQuestionnaire. It is not written
     * when the request itself fails.
     */
    val status = MutableLiveData<Boolean>()

    /**
     * GET with no parameters. Unlike most calls here, nothing is posted on failure, so
     * mQolQuestion keeps its previous value.
     */
    fun gadNotFinished() {
        HttpClient.get("/example-api/example-patient/gad/notFinished")
            .execute(object : CommonCallBack<QolQuestionDTO>() {
                override fun onSuccess(result: QolQuestionDTO) {
                    mQolQuestion.value = result
                }
            })
    }

    /**
     * POST with no body. Its result goes to the same field as the qol create and next-question
     * calls.
     */
    fun gadCreate() {
        HttpClient.post("/example-api/example-patient/gad/create")
            .execute(object : CommonCallBack<QolQuestionDTO>() {
                override fun onSuccess(result: QolQuestionDTO) {
                    mQolQuestionCreat.value = result
                }
            })
    }

    /**
     * Sends answerId and qolRecordId inside a QolStartDTO, the same body type qolAnswer uses, but
     * to the gad endpoint.
     */
    fun gadAnswer(answerId: String, qolRecordId: String) {
        val startDto = QolStartDTO(answerId, qolRecordId)
        HttpClient.post("/example-api/example-patient/gad/answer")
            .json(Gson().toJson(startDto))
            .execute(object : CommonCallBack<QolQuestionDTO>() {
                override fun onSuccess(result: QolQuestionDTO) {
                    mQolAnswer.value = result
                }

                override fun onError(e: ApiException?) {
                    super.onError(e)
                    // Posting null, rather than leaving the field alone, lets an observer tell a
                    // failed answer apart from a stale earlier success.
                    mQolAnswer.value = null
                }
            })
    }

    fun gadResult(recordId: String) {
        HttpClient.get("/example-api/example-patient/gad/result").addParam("recordId", recordId)
            .execute(object : CommonCallBack<GadResultsDTO>() {
                override fun onSuccess(result: GadResultsDTO) {
                    mGadResults.value = result
                }
            })
    }

    /**
     * current and size go out unchanged as query parameters, for example current "2" and size "10"
     * become current=2 and size=10 on the results endpoint.
     */
    fun gadResults(current: String, size: String) {
        HttpClient.get("/example-api/example-patient/gad/results").addParam("current", current)
            .addParam("size", size).execute(object : CommonCallBack<GadResultsListDTO>() {
                override fun onSuccess(result: GadResultsListDTO) {
                    mGadResultsList.value = result
                    // pageStatus becomes 0 after a successful load and 4 after a failure.
                    // pageReport, qolLine and lifeMirrorReportList use the same pair of values.
                    pageStatus.value = 0
                }

                override fun onError(e: ApiException?) {
                    super.onError(e)
                    pageStatus.value = 4
                }
            })
    }

    fun qolNotFinished() {
        HttpClient.get("/example-api/example-patient/qol/notFinished")
            .execute(object : CommonCallBack<QolQuestionDTO>() {
                override fun onSuccess(result: QolQuestionDTO) {
                    mQolQuestion.value = result
                }
            })
    }

    /**
     * Posts a JSON body built from QolStartDTO(qolType). The no-argument overload below posts to
     * the same endpoint with no body.
     */
    fun qolCreate(qolType: String) {
        val startDto = QolStartDTO(qolType)
        HttpClient.post("/example-api/example-patient/qol/create")
            .json(Gson().toJson(startDto))
            .execute(object : CommonCallBack<QolQuestionDTO>() {
                override fun onSuccess(result: QolQuestionDTO) {
                    mQolQuestionCreat.value = result
                }
            })
    }

    /**
     * Same endpoint and result field as the overload above, but the request carries no body.
     */
    fun qolCreate() {
        HttpClient.post("/example-api/example-patient/qol/create")
            .execute(object : CommonCallBack<QolQuestionDTO>() {
                override fun onSuccess(result: QolQuestionDTO) {
                    mQolQuestionCreat.value = result
                }
            })
    }

    /**
     * Shares mQolQuestionCreat with the create and next-question calls, so only one of these flows
     * should be in progress at a time.
     */
    fun gadStart() {
        HttpClient.post("/example-api/example-patient/gad/start")
            .execute(object : CommonCallBack<QolQuestionDTO>() {
                override fun onSuccess(result: QolQuestionDTO) {
                    mQolQuestionCreat.value = result
                }
            })
    }

    /**
     * GET with answerTemplateId as a query parameter. On failure it raises mQolQuestionCreatError
     * and leaves the current question unchanged.
     */
    fun getNextQuestionAndAnswerInfo(answerTemplateId: String) {
        HttpClient.get("/example-api/example-patient/qol/getNextQuestionAndAnswerInfo").addParam(
            "answerTemplateId",
            answerTemplateId
        ).execute(object : CommonCallBack<QolQuestionDTO>() {
            override fun onSuccess(result: QolQuestionDTO) {
                mQolQuestionCreat.value = result
            }

            override fun onError(e: ApiException?) {
                super.onError(e)
                mQolQuestionCreatError.value = true
            }
        })
    }

    /**
     * Posts answerId and gadRecordId as a GadAnswerDTO in the JSON body. The returned question
     * replaces mQolQuestionCreat.
     */
    fun getNextQuestionAndAnswer(answerId: String, gadRecordId: String) {
        val qolStartDTO = GadAnswerDTO(answerId, gadRecordId)
        HttpClient.post("/example-api/example-patient/gad/getNextQuestionAndAnswer")
            .json(Gson().toJson(qolStartDTO))
            .execute(object : CommonCallBack<QolQuestionDTO>() {
                override fun onSuccess(result: QolQuestionDTO) {
                    mQolQuestionCreat.value = result
                }

                override fun onError(e: ApiException?) {
                    super.onError(e)
                    mQolQuestionCreatError.value = true
                }
            })
    }

    fun commitQolQuestionnaire(datas: List<QolDataDTO>) {
        // The body is the whole list serialized as one JSON array, so two entries are sent as
        // [{...},{...}], and an empty list is sent as [].
        HttpClient.post("/example-api/example-patient/qol/commitQuestionnaire")
            .json(Gson().toJson(datas))
            .execute(object : CommonCallBack<String>() {
                override fun onSuccess(result: String) {
                    // The callback is typed as String, so the body arrives unparsed. The anonymous
                    // TypeToken subclass keeps the full generic type at runtime, which lets
                    // GsonUtils build a CommonResponseAnyDTO with Boolean data.
                    val commonResponse: CommonResponseAnyDTO<Boolean> = GsonUtils.fromLocalJson(
                        result,
                        object : TypeToken<CommonResponseAnyDTO<Boolean?>?>() {}.type
                    )
                    // Both branches leave status equal to isSuccess(), so a response the server
                    // rejects posts false, not an error.
                    if (commonResponse.isSuccess()) {
                        status.value = commonResponse.isSuccess()
                    } else {
                        status.value = false
                    }
                }

                override fun onError(e: ApiException?) {
                    super.onError(e)
                    // A failed request goes to mQolQuestionCreatError and not to status, so status
                    // observers get no signal for transport or API errors.
                    mQolQuestionCreatError.value = true
                }
            })
    }

    fun commitGadQuestionnaire(datas: List<GadDataDTO>) {
        HttpClient.post("/example-api/example-patient/gad/commitQuestionnaire")
            .json(Gson().toJson(datas))
            .execute(object : CommonCallBack<String>() {
                override fun onSuccess(result: String) {

                    // Same parsing as in commitQolQuestionnaire: the raw string is turned into
                    // CommonResponseAnyDTO<Boolean> through a TypeToken.
                    val commonResponse: CommonResponseAnyDTO<Boolean> = GsonUtils.fromLocalJson(result,
                            object : TypeToken<CommonResponseAnyDTO<Boolean?>?>() {}.type)
                    if (commonResponse.isSuccess()) {
                        status.value = commonResponse.isSuccess()
                    } else {
                        status.value = false
                    }
                }

                override fun onError(e: ApiException?) {
                    super.onError(e)
                    // As with the qol commit, failure goes to the shared error flag, not to
                    // status.
                    mQolQuestionCreatError.value = true
                }
            })
    }

    /**
     * Same body and error handling as gadAnswer, but sent to the qol endpoint. Both write
     * mQolAnswer.
     */
    fun qolAnswer(answerId: String, qolRecordId: String) {
        val startDto = QolStartDTO(answerId, qolRecordId)
        HttpClient.post("/example-api/example-patient/qol/answer")
            .json(Gson().toJson(startDto))
            .execute(object : CommonCallBack<QolQuestionDTO>() {
                override fun onSuccess(result: QolQuestionDTO) {
                    mQolAnswer.value = result
                }

                override fun onError(e: ApiException?) {
                    super.onError(e)
                    mQolAnswer.value = null
                }
            })
    }

    /**
     * The response is a list of QuotaDTO, not a single result object. Failure leaves mQuotas
     * unchanged.
     */
    fun qolResult(recordId: String) {
        HttpClient.get("/example-api/example-patient/qol/result").addParam("recordId", recordId)
            .execute(object : CommonCallBack<MutableList<QuotaDTO>>() {
                override fun onSuccess(result: MutableList<QuotaDTO>) {
                    mQuotas.value = result
                }
            })
    }

    fun listSideEffect() {
        HttpClient.get("/example-api/example-patient/sideEffect/listSideEffect")
            .execute(object : CommonCallBack<MutableList<SideEffectDTO>>() {
                override fun onSuccess(result: MutableList<SideEffectDTO>) {
                    // The result is not used.
                }
            })
    }

    /**
     * Paged like gadResults: current and size are sent as query parameters, and pageStatus is set
     * to 0 or 4.
     */
    fun pageReport(current: String, size: String) {
        HttpClient.get("/example-api/example-patient/sideEffect/pageReport").addParam("current", current)
            .addParam("size", size).execute(object : CommonCallBack<ReportListDTO>() {
                override fun onSuccess(result: ReportListDTO) {
                    mReportList.value = result
                    pageStatus.value = 0
                }

                override fun onError(e: ApiException?) {
                    super.onError(e)
                    pageStatus.value = 4
                }
            })
    }

    /**
     * Loads the whole list in one call, with no paging parameters, and reports success or failure
     * through pageStatus.
     */
    fun qolLine() {
        HttpClient.get("/example-api/example-patient/qol/line")
            .execute(object : CommonCallBack<MutableList<QolQuestionDTO>>() {
                override fun onSuccess(result: MutableList<QolQuestionDTO>) {
                    mQolQuestions.value = result
                    pageStatus.value = 0
                }

                override fun onError(e: ApiException?) {
                    super.onError(e)
                    pageStatus.value = 4
                }
            })
    }

    /**
     * Only onSuccess is overridden, so a failure leaves mQolRecordInfo and pageStatus as they
     * were.
     */
    fun getCompleteQolRecordInfo() {
        HttpClient.get("/example-api/example-patient/qol/getCompleteQolRecordInfo")
            .execute(object : CommonCallBack<MutableList<QolRecordInfoDTO>>() {
                override fun onSuccess(result: MutableList<QolRecordInfoDTO>) {
                    mQolRecordInfo.value = result
                }
            })
    }

    /**
     * recordId is sent as a query parameter. The detail list replaces mSideEffectDetails.
     */
    fun sideEffectDetail(recordId: String) {
        HttpClient.get("/example-api/example-patient/sideEffect/detail").addParam("recordId", recordId)
            .execute(object : CommonCallBack<MutableList<SideEffectDetailDTO>>() {
                override fun onSuccess(result: MutableList<SideEffectDetailDTO>) {
                    mSideEffectDetails.value = result
                }
            })
    }

    /**
     * Writes mAnswerQuestions without touching pageStatus, unlike lifeMirrorReportList, which
     * fills the same field.
     */
    fun lifeMirrorList() {
        HttpClient.get("/example-api/example-patient/LifeMirror/list")
            .execute(object : CommonCallBack<MutableList<AnswerQuestionDTO>>() {
                override fun onSuccess(result: MutableList<AnswerQuestionDTO>) {
                    mAnswerQuestions.value = result
                }
            })
    }

    /**
     * Fills the same mAnswerQuestions as lifeMirrorList, so whichever call completes last decides
     * the content. This one also sets pageStatus to 0 or 4.
     */
    fun lifeMirrorReportList() {
        HttpClient.get("/example-api/example-patient/LifeMirror/reportList")
            .execute(object : CommonCallBack<MutableList<AnswerQuestionDTO>>() {
                override fun onSuccess(result: MutableList<AnswerQuestionDTO>) {
                    mAnswerQuestions.value = result
                    pageStatus.value = 0
                }

                override fun onError(e: ApiException?) {
                    super.onError(e)
                    pageStatus.value = 4
                }
            })
    }
}
