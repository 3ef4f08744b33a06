package com.beldavio.mycommon.callback

/** Answer of InfoModifieService.verifyPermissions: the patient declined the once-a-month prompt. */
interface InfoModifieCallBack {
    fun onCancel()
}
