/*
 * Runs when the small-screen prompt is confirmed: it drops the strict screen-size test flag, so
 * the normal limit applies, then opens main.
 */
package com.beldavio.main.ui.launch

import unnamed.AppRuntime
import unnamed.MMKVHelper
import com.beldavio.mycommon.views.dialog.MyPromptDialog

class ScreenSizeDialogCallback : MyPromptDialog.SelectCallBack {
    override fun selectCallBack(status: Boolean) {
        if (status) {
            MMKVHelper.getInstance().getKV().remove("test_isCheckScreenSize")
            AppRuntime.getRouter().navigateToMain()
        }
    }
}
