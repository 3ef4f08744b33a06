/*
 * Checks with the server whether the patient's information may still be changed this month, and
 * reacts to the answer. verifyPermissions sends the request with the caller's type value. A true
 * answer opens a confirmation dialog through showTips, and the caller's callback goes along with
 * it. A false answer shows a toast saying this month's changes are used up. The caller hears back
 * only through InfoModifieCallBack, and only when the dialog is dismissed as a cancel.
 */
package com.beldavio.patient.service

import android.content.Context
import androidx.fragment.app.FragmentActivity
import com.alibaba.android.arouter.facade.annotation.Route
import com.beldavio.base.base.BaseApplication
import com.beldavio.common.http.CommonCallBack
import com.beldavio.mycommon.callback.InfoModifieCallBack
import com.beldavio.mycommon.service.InfoModifieService
import unnamed.PromptDialogV1
import unnamed.HttpClient
import com.beldavio.network.callback.CallBackProxy
import com.beldavio.network.model.HttpApiResult
import unnamed.ToastUtils
import com.beldavio.R

@Route(path = "/infomodifieservice/InfoModifie")
class InfoModifieServiceImpl : InfoModifieService {

    override fun init(context: Context?) {

    }

    /**
     * 外部调用以检查修改患者信息权限
     */
    override fun verifyPermissions(activity: FragmentActivity, type: String?, callBack: InfoModifieCallBack?) {
        // The answer is read as a Boolean, where true means edits remain; the type parameter is
        // passed through unchanged and may be null.
        HttpClient.get("/beldavio-zyxq-api/edocyundtx-patient/patient/getRemainingTimes")
            .param("type", type)
            .execute(object : CallBackProxy<HttpApiResult<Boolean?>?, Boolean?>(object : CommonCallBack<Boolean?>() {

                override fun onSuccess(t: Boolean?) {
                    // A null result falls through apply silently, so the caller sees neither the
                    // dialog nor the toast.
                    t?.apply {
                        if (t){
                            showTips(activity, callBack)
                        } else {
                            ToastUtils.show(BaseApplication.getInstance(),  BaseApplication.getInstance().resources.getString(R.string.patient_tips_for_number_revisions_this_month_has_been_exhausted) )
                        }
                    }
                }
            }) {})
    }

    fun showTips(activity: FragmentActivity, callBack: InfoModifieCallBack?) {
        // The back key cannot close this dialog, but a touch outside it still can.
        PromptDialogV1.Builder(activity)
            .setCancelable(false)
            .setCanceledOnTouchOutside(true)
            .setContent(BaseApplication.getInstance().resources.getString(R.string.patient_tips_for_modify_once_in_a_month))
            .setCancleText(BaseApplication.getInstance().resources.getString(R.string.common_cancel))
            .setConfirmText(BaseApplication.getInstance().resources.getString(R.string.patient_next_step))
            .setTitle("")
            .setContextCenter()
            .setCallBack(object : PromptDialogV1.SelectCallBack {

                override fun selectCallBack(status: Boolean) {
                    // Only a false status, the cancel choice, reaches the caller; a true status
                    // returns here without calling anything on callBack.
                    if (!status){
                        callBack?.onCancel()
                    }
                }

            })
            .show()
    }
}
