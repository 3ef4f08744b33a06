/*
 * Wraps the account screens' server calls and publishes each answer through a LiveData field that
 * the screen observes. Each method builds a JSON body with Gson, sends it with HttpClient and
 * passes a callback that sets one field; no method returns a result directly. Deleting the account
 * takes three calls: getPhoneLogoutCode, phoneLogoutCodeCheck and then phoneLogoutConfirm, and
 * each publishes its answer separately. The two strCallBack overloads parse the raw response
 * string into the whole envelope instead of only its data.
 */
package com.beldavio.mine.viewmodel

import androidx.lifecycle.MutableLiveData
import com.beldavio.common.entity.CommonResponseStrDTO
import com.beldavio.common.http.CommonCallBack
import com.beldavio.common.viewmodel.CommonViewModel
import com.beldavio.mine.entity.request.CheckLogoutPhoneCodeDTO
import com.beldavio.mine.entity.request.SendLogoutPhoneCodeDTO
import com.beldavio.mine.entity.response.PhoneChangeEntity
import com.beldavio.mine.entity.response.PrivacySetDTO
import com.google.gson.Gson
import unnamed.ApiException
import unnamed.HttpClient
import unnamed.mine_checkCaptchaForModifyPhone
import unnamed.mine_checkLogoutCode
import unnamed.mine_confirmLogout
import unnamed.mine_getLogoutCode
import unnamed.mine_phoneEditCode
import unnamed.mine_privacyGet
import unnamed.mine_privacySetting
import unnamed.mine_readDeerMessage

/** Phone change, account deletion, privacy switch and message read state. */
class MineViewModel : CommonViewModel() {

    val updateDoctorInfoStatus = MutableLiveData<PhoneChangeEntity?>()
    /**
     * Shared by phoneEditCode and getPhoneLogoutCode, so an observer sees whichever answered last;
     * it is set to null when either request fails.
     */
    val phoneEditCodeStatus = MutableLiveData<CommonResponseStrDTO?>()
    /**
     * Its type is non-null, so it uses the strCallBackNotNull variant and keeps its last value
     * when the check fails.
     */
    val checkLogoutCodeData = MutableLiveData<CommonResponseStrDTO>()
    val confirmLogoutData = MutableLiveData<CommonResponseStrDTO>()
    /**
     * Only privacyGet sets this, and only with a non-null answer; privacySetting does not change
     * it.
     */
    val mPrivacySet = MutableLiveData<PrivacySetDTO>()

    fun readDeerMessage() {
        HttpClient.post(mine_readDeerMessage)
            .upJson("{}")
            .execute(object : CommonCallBack<String>(false) {
                override fun onSuccess(result: String?) {}
            })
    }

    /** Saves the new phone with its SMS code; the answer carries the new token. */
    fun updateDoctorInfo(phone: String, code: String, areaCode: String) {
        HttpClient.post(mine_checkCaptchaForModifyPhone)
            .upJson(Gson().toJson(mapOf("phone" to phone, "phoneCaptcha" to code, "areaCode" to areaCode)))
            .execute(object : CommonCallBack<PhoneChangeEntity>() {
                override fun onSuccess(result: PhoneChangeEntity?) {
                    // A null result is published as it is, so observers must handle null.
                    updateDoctorInfoStatus.value = result
                }
            })
    }

    /** Sends an SMS code to the new phone. */
    fun phoneEditCode(areaCode: String, phone: String, type: String) {
        HttpClient.post(mine_phoneEditCode)
            .upJson(Gson().toJson(mapOf("areaCode" to areaCode, "phone" to phone, "type" to type)))
            .execute(strCallBack(phoneEditCodeStatus))
    }

    /** Sends an SMS code to the account's phone for deleting the account. */
    fun getPhoneLogoutCode() {
        HttpClient.post(mine_getLogoutCode)
            .upJson(Gson().toJson(SendLogoutPhoneCodeDTO()))
            .execute(strCallBack(phoneEditCodeStatus))
    }

    fun phoneLogoutCodeCheck(code: String) {
        HttpClient.post(mine_checkLogoutCode)
            .upJson(Gson().toJson(CheckLogoutPhoneCodeDTO(code)))
            .execute(strCallBack(checkLogoutCodeData))
    }

    fun phoneLogoutConfirm() {
        HttpClient.post(mine_confirmLogout)
            .upJson("{}")
            .execute(strCallBack(confirmLogoutData))
    }

    fun privacyGet() {
        HttpClient.get(mine_privacyGet)
            .execute(object : CommonCallBack<PrivacySetDTO>() {
                override fun onSuccess(result: PrivacySetDTO?) {
                    // A null answer leaves the previous value in place.
                    result?.let { mPrivacySet.value = it }
                }
            })
    }

    fun privacySetting(open: Boolean) {
        HttpClient.post(mine_privacySetting)
            .upJson(Gson().toJson(PrivacySetDTO(open)))
            .execute(object : CommonCallBack<String>() {
                // The answer is ignored, so mPrivacySet shows the new setting only after
                // privacyGet runs again.
                override fun onSuccess(result: String?) {}
            })
    }

    /** The whole envelope as CommonResponseStrDTO; null when the request failed. */
    private fun strCallBack(target: MutableLiveData<CommonResponseStrDTO?>) = object : CommonCallBack<String>() {
        override fun onSuccess(result: String?) {
            // Gson returns null for a null body, so target can become null here as well as in
            // onError.
            target.value = Gson().fromJson(result, CommonResponseStrDTO::class.java)
        }

        override fun onError(e: ApiException?) {
            super.onError(e)
            target.value = null
        }
    }

    /**
     * Both overloads erase to the same JVM signature because the nullability of the type argument
     * is not kept, and JvmName gives this one a distinct name. It overrides only onSuccess, so a
     * failed request leaves target unchanged.
     */
    @JvmName("strCallBackNotNull")
    private fun strCallBack(target: MutableLiveData<CommonResponseStrDTO>) = object : CommonCallBack<String>() {
        override fun onSuccess(result: String?) {
            target.value = Gson().fromJson(result, CommonResponseStrDTO::class.java)
        }
    }
}
