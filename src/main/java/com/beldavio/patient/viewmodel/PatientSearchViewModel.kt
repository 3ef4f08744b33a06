/*
 * getDrugsList fetches the catalogue from drug/listByDisease and posts it to drugsListInfo. The
 * inherited pageStatus tells the screen to show the content or the timeout view.
 */
package com.beldavio.patient.viewmodel

import androidx.lifecycle.MutableLiveData
import com.beldavio.common.http.CommonCallBack
import com.beldavio.common.viewmodel.CommonViewModel
import com.beldavio.common.viewmodel.showContent
import com.beldavio.common.viewmodel.showTimeOut
import com.beldavio.mycommon.entity.response.DrugsListEntity
import unnamed.ApiException
import unnamed.HttpClient

/** The drug picker's catalogue: the drugs for the patient's disease, by category. */
class PatientSearchViewModel : CommonViewModel() {
    /**
     * Holds the last loaded list. A null success body is posted as null, so observers allow it.
     */
    val drugsListInfo = MutableLiveData<MutableList<DrugsListEntity>>()

    fun getDrugsList() {
        HttpClient.get("/beldavio-zyxq-api/edocyundtx-patient/drug/listByDisease")
            .execute(object : CommonCallBack<MutableList<DrugsListEntity>>(false) {
                override fun onSuccess(result: MutableList<DrugsListEntity>?) {
                    // The list is set before pageStatus, so an observer reacting to showContent
                    // already finds the data.
                    drugsListInfo.setValue(result)
                    pageStatus.setValue(showContent)
                }

                override fun onError(e: ApiException?) {
                    // The shared callback's own error handling runs first, then the page switches
                    // to the timeout view.
                    super.onError(e)
                    pageStatus.setValue(showTimeOut)
                }
            })
    }
}
