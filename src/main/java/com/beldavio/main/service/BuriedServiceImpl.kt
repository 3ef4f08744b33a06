/*
 * Sends patient activity records to the server and is registered with ARouter under a route path.
 * Each method builds a BuriedDTO, turns it into JSON with a fresh Gson instance and posts it to
 * its own endpoint with its own callback. The duration and save calls fill in the current time and
 * the stored patient id. The video call passes its six arguments into the DTO. No state is kept
 * and init does nothing, so the calls need no set order.
 */
package com.beldavio.main.service

import android.content.Context
import com.alibaba.android.arouter.facade.annotation.Route
import unnamed.TimeFormatter
import unnamed.HttpClient
import unnamed.SPManager
import com.beldavio.mycommon.entity.request.BuriedDTO
import com.beldavio.mycommon.service.BuriedService
import com.google.gson.Gson

@Route(path = "/service/BuriedService")
class BuriedServiceImpl() :
    BuriedService {

    override fun init(context: Context?) {}
    override fun buriedRecordOnceDuration() {
        val json = Gson().toJson(BuriedDTO(TimeFormatter.getCurrentTime(), SPManager.getPatientId()))
        HttpClient.post("/beldavio-zyxq-api/edocyundtx-managementsystem/patientloginlog/recordOnceDuration")
            .setJsonBody(json)
            .execute(RecordOnceDurationCallback())
    }
    override fun buriedSave() {
        val json = Gson().toJson(BuriedDTO("2", TimeFormatter.getCurrentTime(), SPManager.getPatientId()))
        HttpClient.post("/beldavio-zyxq-api/edocyundtx-managementsystem/patientloginlog/save")
            .setJsonBody(json)
            .execute(BuriedSaveCallback())
    }
    //视频可看性指标接口
    override fun buriedCalculateVideoCompleteRate(
        audioOrVideoId: String?,
        playStartTime:String?,
        playEndTime:String?,
        playType: String?,
        processDuration:String?,
        source: String?
    ) {
        val json = Gson().toJson(BuriedDTO( audioOrVideoId,playEndTime,playStartTime,playType,processDuration,source))
        HttpClient.post("/beldavio-zyxq-api/edocyundtx-managementsystem/anchordayrecord/calculateVideoCompleteRate")
            .setJsonBody(json)
            .execute(CompleteRateCallback())
    }
}
