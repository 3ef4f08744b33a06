/*
 * Backs the profile screen with three server requests. getPatientInfo posts the answer to
 * mPatientInfo for the screen to observe. modifyConfirmDate sends the date as ConfirmDateDTO JSON
 * and ignores the answer. uploadsAvatarImg chains an OSS upload into the avatar update, and it is
 * the only path here that writes back into the stored patient info.
 */
package com.beldavio.mine.viewmodel

import android.app.Activity
import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import com.alibaba.android.arouter.launcher.ARouter
import com.beldavio.common.http.CommonCallBack
import com.beldavio.common.viewmodel.CommonViewModel
import com.beldavio.mine.entity.request.ConfirmDateDTO
import com.beldavio.mine.entity.response.PatientInfoDTO
import com.beldavio.mycommon.service.OssService
import com.google.gson.Gson
import unnamed.AvatarLoader
import unnamed.HttpClient
import unnamed.OssCallback
import unnamed.SPManager
import unnamed.mine_getPatientInfo
import unnamed.mine_modifyAvatar
import unnamed.mine_modifyConfirmDate

/** The profile screen: patient info, diagnosis date and avatar. */
class AccountViewModel : CommonViewModel() {

    val mPatientInfo = MutableLiveData<PatientInfoDTO?>()

    fun getPatientInfo() {
        // The patient id comes from SPManager, so a session must be stored before this request.
        HttpClient.get(mine_getPatientInfo)
            .params("patientId", SPManager.getPatientId())
            .execute(object : CommonCallBack<PatientInfoDTO>() {
                override fun onSuccess(result: PatientInfoDTO?) {
                    mPatientInfo.value = result
                }
            })
    }

    fun modifyConfirmDate(confirmDate: String) {
        HttpClient.post(mine_modifyConfirmDate)
            .upJson(Gson().toJson(ConfirmDateDTO(confirmDate)))
            .execute(object : CommonCallBack<String>() {
                // Success is not reported, so mPatientInfo keeps the old date until getPatientInfo
                // runs again.
                override fun onSuccess(result: String?) {}
            })
    }

    /** Uploads the picture, saves it as the avatar and shows it. */
    fun uploadsAvatarImg(activity: Activity, path: String, imageView: ImageView) {
        // The OSS service is looked up by route path on each call, and the cast needs that route
        // to resolve to an OssService.
        val oss = ARouter.getInstance().build("/ossservice/Oss").navigation() as OssService
        oss.uploadFileWithDialog(activity as FragmentActivity, path, object : OssCallback<String> {
            override fun onSuccess(url: String) {
                // This request runs only after the upload returns its url, so the server stores
                // the uploaded address.
                HttpClient.post(mine_modifyAvatar)
                    .upJson(Gson().toJson(mapOf("avatar" to url)))
                    .execute(object : CommonCallBack<String>() {
                        override fun onSuccess(result: String?) {
                            val info = SPManager.getPatientInfo()
                            info?.avatar = url
                            SPManager.setPatientInfo(info)
                            // The ImageView is loaded from the new url only after the server has
                            // accepted it.
                            AvatarLoader.load(url, imageView, info?.sex)
                        }
                    })
            }

            // Upload failure and progress are both ignored, so a failed upload leaves the old
            // avatar with no message from here.
            override fun onFailure(path: String?, status: String?) {}

            override fun onProgress(currentSize: Long, totalSize: Long) {}
        }, true)
    }
}
