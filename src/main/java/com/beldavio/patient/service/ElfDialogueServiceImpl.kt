package com.beldavio.patient.service

import android.content.Context
import com.alibaba.android.arouter.facade.annotation.Route
import com.beldavio.common.http.CommonCallBack
import com.beldavio.mycommon.entity.response.CommonResponseAnyDTO
import com.beldavio.mycommon.service.ElfDialogueService
import unnamed.ApiException
import unnamed.ElfDialogueCallback
import unnamed.GsonUtils
import unnamed.HttpClient
import unnamed.enquiryRecordNextUrl

/**
 * The deer assistant's dialogue step: posts the answer (an EnquiryRecordDTO as JSON) to
 * enquiryRecord/next and hands back the whole reply, whose data lists the items that follow ("" when
 * the step failed).
 */
@Route(path = "/elfdialogueservice/ElfDialogue")
class ElfDialogueServiceImpl : ElfDialogueService {

    override fun init(context: Context?) {}

    override fun getElfDialogue(json: String, callback: ElfDialogueCallback) {
        HttpClient.post(enquiryRecordNextUrl)
            .upJson(json)
            .execute(object : CommonCallBack<String>() {
                // A String callback gets the whole body, error envelopes too: only a success is handed on.
                override fun onSuccess(result: String?) {
                    val success = result != null && GsonUtils.fromJson(result, CommonResponseAnyDTO::class.java)?.isSuccess == true
                    callback.onResult(if (success) result!! else "")
                }

                override fun onError(e: ApiException?) {
                    super.onError(e)
                    callback.onResult("")
                }
            })
    }
}
