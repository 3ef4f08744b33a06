/*
 * Offers the questionnaire service to other modules as an ARouter-routed implementation of
 * LifeQuestionService. A type flag chooses between two questionnaires: 0 uses the qol endpoints
 * and 1 the gad endpoints, and any other type sends no request. Each method fires one HttpClient
 * request and forwards only a successful response to the caller's callback. Failures never reach
 * the callback, and a null callback drops the result.
 */
package com.beldavio.life.service

import android.content.Context
import com.alibaba.android.arouter.facade.annotation.Route
import com.beldavio.common.http.CommonCallBack
import unnamed.HttpClient
import com.beldavio.life.entity.request.GadAnswerDTO
import com.beldavio.mycommon.callback.GadResultsCallBack
import com.beldavio.mycommon.callback.LifeCreateCallBack
import com.beldavio.mycommon.callback.LifeResultCallBack
import com.beldavio.mycommon.callback.LineRecordCallBack
import com.beldavio.mycommon.entity.response.GadResultsDTO
import com.beldavio.mycommon.entity.response.QolQuestionDTO
import com.beldavio.mycommon.entity.response.QuotaDTO
import com.beldavio.mycommon.service.LifeQuestionService
import com.google.gson.Gson

/**
 * ARouter looks this implementation up by this path, so it must match the path that callers
 * request.
 */
@Route(path = "/lifequestionservice/LifeQuestion")
class LifeQuestionServiceImpl:LifeQuestionService {
    /**
     * Starting a questionnaire is a POST with no body: type 0 calls qol/create and type 1 calls
     * gad/start, and both return the first QolQuestionDTO. With type 2, for example, the method
     * returns without ever calling callBack.
     */
    override fun getQolQuestion(type: Int, callBack: LifeCreateCallBack) {
        when(type){
            0->{
                HttpClient.post("/example-zyxq-api/exampledtx-patient/qol/create").execute(object :
                    CommonCallBack<@JvmWildcard QolQuestionDTO>(){

                    override fun onSuccess(result: QolQuestionDTO) {
                        callBack?.onResult(result)
                    }
                })
            }
            1->{
                HttpClient.post("/example-zyxq-api/exampledtx-patient/gad/start").execute(object :
                    CommonCallBack<@JvmWildcard QolQuestionDTO>(){

                    override fun onSuccess(result: QolQuestionDTO) {
                        callBack?.onResult(result)
                    }
                })
            }
            else->{

            }
        }
    }

    override fun answerQuestion(
        type: Int,
        answerId: String?,
        recordId: String?,
        callBack: LifeCreateCallBack?
    ) {
        // For type 0 only answerId is sent, as the answerTemplateId query parameter of a GET, and
        // recordId is not used. For type 1 both ids go into a GadAnswerDTO that Gson serializes
        // into the JSON body of a POST.
        when(type){
            0->{
                HttpClient.get("/example-zyxq-api/exampledtx-patient/qol/getNextQuestionAndAnswerInfo").param("answerTemplateId",answerId).execute(object :
                    CommonCallBack<@JvmWildcard QolQuestionDTO>(){

                    override fun onSuccess(result: QolQuestionDTO) {
                        callBack?.onResult(result)
                    }
                })
            }
            1->{
                HttpClient.post("/example-zyxq-api/exampledtx-patient/gad/getNextQuestionAndAnswer").body(Gson().toJson(GadAnswerDTO(answerId,recordId))).execute(object :
                    CommonCallBack<@JvmWildcard QolQuestionDTO>(){

                    override fun onSuccess(result: QolQuestionDTO) {
                        callBack?.onResult(result)
                    }
                })
            }
            else->{

            }
        }
    }

    override fun getQolResults(recordId: String?, callBack: LifeResultCallBack?) {
        HttpClient.get("/example-zyxq-api/exampledtx-patient/qol/result").param("recordId",recordId).execute(object :
            CommonCallBack<@JvmWildcard ArrayList<QuotaDTO>>(){

            override fun onSuccess(result: ArrayList<QuotaDTO>) {
                callBack?.onResult(result)
            }
        })
    }

    override fun getGadResults(recordId: String?, callBack: GadResultsCallBack?) {
        HttpClient.get("/example-zyxq-api/exampledtx-patient/gad/result").param("recordId",recordId).execute(object :
            CommonCallBack<@JvmWildcard GadResultsDTO>(){
            override fun onSuccess(result: GadResultsDTO) {
                callBack?.onResult(result)
            }
        })
    }

    /**
     * The response list is copied into a new ArrayList before it is handed to the callback, so the
     * callback gets an ArrayList whatever List type was parsed.
     */
    override fun getLine(callBack: LineRecordCallBack?) {
        HttpClient.get("/example-zyxq-api/exampledtx-patient/qol/line").execute(object :
            CommonCallBack<@JvmWildcard List<QolQuestionDTO>>(){

            override fun onSuccess(result: List<QolQuestionDTO>) {
                callBack?.onResult(ArrayList(result))
            }
        })
    }

    /**
     * There is nothing to set up here, because the service keeps no Context or other state.
     */
    override fun init(context: Context?) {
    }
}
