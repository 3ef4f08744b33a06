/*
 * Loads the home screen's data through HttpClient GET calls and publishes each response into its
 * own LiveData for the screen to observe. Only getDoctorInfo drives the inherited pageStatus: it
 * moves to loading when the request starts, then to content or time-out. The chart and token calls
 * leave the page state alone. Each method fires an independent request, so they can be called in
 * any order.
 */
package com.beldavio.home.viewmodel

import androidx.lifecycle.MutableLiveData
import com.beldavio.common.entity.DoctorInfoEntity
import unnamed.ApiException
import com.beldavio.common.http.CommonCallBack
import unnamed.HttpClient
import com.beldavio.common.viewmodel.CommonViewModel
import com.beldavio.common.viewmodel.showContent
import com.beldavio.common.viewmodel.showLoading
import com.beldavio.common.viewmodel.showTimeOut
import com.beldavio.home.entity.response.HomeChartInfoEntity
import com.beldavio.home.entity.response.LoginDTO

class HomeViewModel  : CommonViewModel() {

    val doctorInfoEntity: MutableLiveData<DoctorInfoEntity> = MutableLiveData()

    val homeChartInfoEntity: MutableLiveData<HomeChartInfoEntity> = MutableLiveData()

    val rongyunToken: MutableLiveData<LoginDTO> = MutableLiveData()

    /**
     * The page state runs 1 (showLoading) in onStart, then either the entity followed by 0
     * (showContent) on success or 4 (showTimeOut) on failure. The entity is set before the status,
     * so an observer that reacts to showContent already finds the data. Assigning value is only
     * allowed on the main thread, so these callbacks must be delivered there.
     */
    fun getDoctorInfo(){
        HttpClient.get("/example-zyxq-api/exampledtx-doctor/doctor/getDoctorInfo")
            .execute(object : CommonCallBack<DoctorInfoEntity>() {
                override fun onSuccess(result: DoctorInfoEntity?) {
                    doctorInfoEntity.value = result
                    pageStatus.value = showContent
                }

                override fun onError(e: ApiException?) {
                    super.onError(e)
                    pageStatus.value = showTimeOut
                }

                override fun onCompleted() {
                    super.onCompleted()
                }

                override fun onStart() {
                    super.onStart()
                    pageStatus.value = showLoading
                }
            })
    }

    fun getChartData(){
        HttpClient.get("/example-zyxq-api/exampledtx-doctor/doctor/iconStatistics")
            .execute(object : CommonCallBack<HomeChartInfoEntity>() {
                override fun onSuccess(result: HomeChartInfoEntity?) {
                    homeChartInfoEntity.value = result
                }

                // A failure posts null instead of keeping the previous chart, so observers must
                // handle a null value, which is also how they see the failure.
                override fun onError(e: ApiException?) {
                    super.onError(e)
                    homeChartInfoEntity.value = null
                }
            })
    }

    /**
     * Only success is handled. On error rongyunToken keeps its last value and observers are not
     * notified.
     */
    fun doctorToken() {
        HttpClient.get("/example-zyxq-api/exampledtx-doctor/doctor/getDoctorIMINfo")
            .execute(object : CommonCallBack<LoginDTO>() {
                override fun onSuccess(result: LoginDTO) {
                    rongyunToken.value = result
                }
            })
    }
}
