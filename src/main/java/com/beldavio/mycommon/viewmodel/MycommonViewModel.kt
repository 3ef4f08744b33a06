/*
 * Fetches share information from one endpoint and publishes it through shareData. The outcome goes
 * to the inherited pageStatus: 0 on success and 4 on error.
 */
package com.beldavio.mycommon.viewmodel

import androidx.lifecycle.MutableLiveData
import com.beldavio.common.viewmodel.CommonViewModel
import com.beldavio.mycommon.entity.response.ShareEntity
import unnamed.ApiException
import com.beldavio.common.http.CommonCallBack as CommonCallback
import unnamed.HttpClient

class MycommonViewModel: CommonViewModel() {
    val shareData = MutableLiveData<ShareEntity>()

    fun getShareInfo(){
        // The request starts each time this is called, and nothing cancels an earlier one.
        HttpClient.request("/beldavio-zyxq-api/edocyundtx-patient/share/")
            .execute(object :CommonCallback<ShareEntity>(){
                override fun onSuccess(result: ShareEntity?) {
                    // A null result is still posted, so observers must handle null.
                    shareData.setValue(result)
                    pageStatus.setValue(0)
                }

                override fun onError(e: ApiException?) {
                    // The base error handling runs before the page is switched to status 4.
                    super.onError(e)
                    pageStatus.setValue(4)
                }
            })
    }
}
