package com.beldavio.web.viewmodel

import androidx.lifecycle.MutableLiveData
import com.beldavio.common.http.CommonCallBack
import com.beldavio.common.viewmodel.CommonViewModel
import unnamed.HttpClient
import unnamed.web_getTreatmentShow
import unnamed.web_isHaveHistory

/** What the H5 home page's native actions need from the server (JsbridgeWebFragment). */
class WebViewModel : CommonViewModel() {
    /** How many videos there are (nothing here requests it yet). */
    val videoListData = MutableLiveData<Int>()

    /** 1 = the treatment-change / discomfort chat may show, 2 = not for this disease, 3 = not with BRCA1/2 testing. */
    val treatmentShowData = MutableLiveData<Int>()

    /** Whether an unfinished chat of the asked type exists. */
    val historyStatus = MutableLiveData<Boolean>()

    fun getTreatmentShow() {
        HttpClient.get(web_getTreatmentShow)
            .execute(object : CommonCallBack<Int>() {
                override fun onSuccess(result: Int?) {
                    treatmentShowData.value = result
                }
            })
    }

    /** [templateType] is CHANGE_TREATMENT or NOT_COMFORTABLE. */
    fun isHaveHistory(templateType: String) {
        HttpClient.get(web_isHaveHistory)
            .params("templateType", templateType)
            .execute(object : CommonCallBack<Boolean>() {
                override fun onSuccess(result: Boolean?) {
                    historyStatus.value = result
                }
            })
    }
}
