/*
 * Exchanges a one-click login token for a LoginEntity. flashMobileLogin sends the token with
 * equipmentType ANDROID and publishes the result to mLoginDTO for observers.
 */
package com.beldavio.main.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.beldavio.common.http.CommonCallBack
import com.beldavio.login.entity.response.LoginEntity
import unnamed.HttpClient

class OneClickLogin : ViewModel() {

    val mLoginDTO      = MutableLiveData<LoginEntity>()


    /**
     *   token 一键登录
     *   token: token
     */
    fun flashMobileLogin(token :String ){
        HttpClient.get("/beldavio-zyxq-api/beldavio-auth/app/flashMobileLogin")
            .params("equipmentType","ANDROID")
            .params("token",token)
            .execute(object : CommonCallBack<LoginEntity>(){
                // No error handler is added here, so mLoginDTO is set only when the call succeeds.
                override fun onSuccess(result: LoginEntity?) {
                    mLoginDTO.value = result

                }


            })
    }

}
