package com.beldavio.video.viewmodel

import com.beldavio.common.http.CommonCallBack
import com.beldavio.common.viewmodel.CommonViewModel
import unnamed.HttpClient

/** The video screens' server calls. */
class VideoViewModel : CommonViewModel() {

    /** Records that the patient opened this video or audio; the answer is not used. */
    fun saveNoticeVideoRecord(audioOrVideoId: String) {
        HttpClient.post("/beldavio-zyxq-api/edocyundtx-patient/video/saveNoticeVideoRecord")
            .params("audioOrVideoId", audioOrVideoId)
            .execute(object : CommonCallBack<String>(false) {
                override fun onSuccess(result: String?) {
                }
            })
    }
}
