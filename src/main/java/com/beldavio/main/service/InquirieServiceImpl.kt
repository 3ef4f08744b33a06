/*
 * Fetches the dialogue info for one enquiry type and record over HTTP, sending both ints as string
 * parameters, and hands the parsed DeerDialogueInfoDTO to the caller's callback. The service keeps
 * no state, and init does nothing.
 */
package com.beldavio.main.service

import android.content.Context
import com.alibaba.android.arouter.facade.annotation.Route
import com.beldavio.common.http.CommonCallBack
import com.beldavio.mycommon.entity.response.DeerDialogueInfoDTO
import com.beldavio.mycommon.service.InquirieService
import unnamed.ApiException
import unnamed.DeerDialogueInfoCallback
import unnamed.HttpClient
import unnamed.deerDialogueInfoByTypeUrl

@Route(path = "/service/InquirieService")
class InquirieServiceImpl : InquirieService {

    override fun init(context: Context?) {}

    override fun getDeerDialogueInfo(enquiryType: Int, recordId: Int, callback: DeerDialogueInfoCallback) {
        HttpClient.get(deerDialogueInfoByTypeUrl)
            .params("enquiryType", enquiryType.toString())
            .params("recordId", recordId.toString())
            .execute(object : CommonCallBack<DeerDialogueInfoDTO>(false) {
                override fun onSuccess(result: DeerDialogueInfoDTO?) {
                    callback.deerDialogueInfoResult(result)
                }

                override fun onError(e: ApiException?) {
                    // super.onError runs first to keep the base callback's own error handling.
                    // Only then does the caller hear of the failure, through
                    // deerDialogueInfoError, which carries no exception.
                    super.onError(e)
                    callback.deerDialogueInfoError()
                }
            })
    }
}
