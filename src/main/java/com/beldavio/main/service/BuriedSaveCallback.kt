/*
 * Callback whose success handler discards the response entirely.
 */
package com.beldavio.main.service

import com.beldavio.common.http.CommonCallBack

class BuriedSaveCallback : CommonCallBack<String>() {
    override fun onSuccess(result: String?) {
    }
}
