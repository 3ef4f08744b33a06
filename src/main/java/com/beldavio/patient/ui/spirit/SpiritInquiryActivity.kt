package com.beldavio.patient.ui.spirit

import android.view.View
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Route
import com.beldavio.common.activity.KMyActivity
import com.beldavio.patient.R
import unnamed.clickNoRepeat

/**
 * The deer-assistant chat host, opened by the home screen and its H5 bridge with "mType" (1/2 first
 * entry, 3 change of treatment, 4 discomfort), "isContinueChat" and "startNewChat". Its content,
 * unnamed/SpiritInquiryFragment, stays out of the build (it needs the chat subsystem: SpiritViewModel,
 * the chat providers, dialogs and TTS), so this is a plain screen that shows which chat was asked
 * for and closes; callers expect no result.
 */
@Route(path = "/patient/SpiritInquiryActivity")
class SpiritInquiryActivity : KMyActivity(R.layout.patient_activity_spirit_inquiry) {

    override fun initView() {
        val type = intent.getIntExtra("mType", 0)
        val continueChat = intent.getBooleanExtra("isContinueChat", false)
        val startNewChat = intent.getBooleanExtra("startNewChat", false)
        findViewById<TextView>(R.id.tvContent).text = when {
            continueChat -> getString(R.string.patient_spirit_inquiry_continue)
            startNewChat -> getString(R.string.patient_spirit_inquiry_new, type)
            else -> getString(R.string.patient_spirit_inquiry_type, type)
        }
        findViewById<View>(R.id.tvClose).clickNoRepeat { finish() }
    }

    override fun initData() {
    }
}
