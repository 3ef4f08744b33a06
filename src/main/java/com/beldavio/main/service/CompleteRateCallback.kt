/*
 * On a successful upload, removes the MMKV entry whose key is the current user's phone followed by
 * a fixed suffix.
 */
package com.beldavio.main.service

import com.beldavio.common.http.CommonCallBack
import unnamed.SPManager
import unnamed.MMKVHelper

class CompleteRateCallback : CommonCallBack<String>() {
    override fun onSuccess(result: String?) {
        var mPhone: String? = SPManager.getCurrentUserPhone()
        // A null phone yields a key that starts with the text "null", because Kotlin's
        // String?.plus writes null that way.
        MMKVHelper.getInstance().getKV().remove(mPhone + "audioBuriedDTOCacheData")
    }
}
