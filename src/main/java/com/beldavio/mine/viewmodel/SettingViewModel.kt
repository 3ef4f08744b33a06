/*
 * Fetches version data for a settings screen and posts each response into its own LiveData field.
 * Both requests send the installed app's version name, read through DeviceInfoUtils, with
 * versionType "4". The latest-version request sends the name as is, while the about-us request
 * prefixes it with "V".
 */
package com.beldavio.mine.viewmodel

import androidx.lifecycle.MutableLiveData
import com.beldavio.base.base.BaseApplication
import com.beldavio.common.http.CommonCallBack
import com.beldavio.common.viewmodel.CommonViewModel
import com.beldavio.mine.entity.response.AboutUsEntity
import unnamed.DeviceInfoUtils
import unnamed.HttpClient

class SettingViewModel : CommonViewModel() {

    /**
     * Holds the unparsed response body string, which can be null.
     */
    val appVersionData = MutableLiveData<String>()

    val aboutUsData = MutableLiveData<AboutUsEntity>()


    fun getAppVersionInfo(){
        HttpClient.get("/beldavio-zyxq-api/edocyundtx-patient/version/latestVersionUpgradeType")
            .params("versionNo",DeviceInfoUtils.getLazyInstance().getVersionName(BaseApplication.getInstance()))
            .params("versionType","4")
            .execute(object :
                CommonCallBack<String>() {
                override fun onSuccess(result: String?) {
                    appVersionData.value = result
                }

            })
    }


    fun getAboutUs() {
        // The version name is prefixed with "V" here: for example, 2.1.0 is sent as V2.1.0,
        // whereas getAppVersionInfo sends 2.1.0.
        HttpClient.get("/beldavio-zyxq-api/edocyundtx-managementsystem/appversion/getAppVersionByNo")
            .params("appVersionNo", "V" + DeviceInfoUtils.getLazyInstance().getVersionName(BaseApplication.getInstance()))
            .params("versionType","4")
            .execute(object :
                CommonCallBack<AboutUsEntity>() {
                override fun onSuccess(result: AboutUsEntity?) {
                    aboutUsData.value = result
                }

            })
    }
}
