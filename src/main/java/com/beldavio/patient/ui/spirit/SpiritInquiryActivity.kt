package com.beldavio.patient.ui.spirit

import android.content.Intent
import androidx.lifecycle.ViewModelProvider
import com.alibaba.android.arouter.facade.annotation.Route
import com.beldavio.common.activity.KMyActivity
import com.beldavio.mycommon.entity.response.DeerDialogueInfoDTO
import com.beldavio.patient.R
import com.beldavio.patient.entity.request.EnquiryQuitDTO
import com.beldavio.patient.viewmodel.SpiritViewModel
import unnamed.SpiritInquiryFragment

/**
 * The deer-assistant chat, opened by the home screen and its H5 bridge with "mType" (1 change of
 * treatment, 2 discomfort: the fragment's types 3 and 4), "isContinueChat" and "startNewChat" (true
 * resumes the unfinished record); it hosts SpiritInquiryFragment, which has the title bar. The
 * fragment reports the record it shows, the unread dialogue, the input state and the end of the
 * enquiry, which is sent to the server as a quit.
 */
@Route(path = "/patient/SpiritInquiryActivity")
class SpiritInquiryActivity : KMyActivity(R.layout.patient_activity_spirit_inquiry) {

    private val viewModel by lazy { ViewModelProvider(this)[SpiritViewModel::class.java] }
    private var recordId: String? = null
    private var unReadData: DeerDialogueInfoDTO? = null
    private var inputShowing = false

    override fun initView() {
        // Without "mType" the chat is the first-entry dialogue (the fragment's own default type 2).
        val type = intent.getIntExtra("mType", 0).let { if (it > 0) it + 2 else 2 }
        val continueChat = intent.getBooleanExtra("isContinueChat", false)
        val resumeRecord = intent.getBooleanExtra("startNewChat", false)
        if (supportFragmentManager.findFragmentById(R.id.flContent) == null) {
            supportFragmentManager.beginTransaction()
                .add(R.id.flContent, SpiritInquiryFragment(type, continueChat, resumeRecord))
                .commit()
        }
    }

    override fun initData() {
    }

    /** Results of the screens the chat starts from this activity (step three) go to the chat. */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        supportFragmentManager.findFragmentById(R.id.flContent)?.onActivityResult(requestCode, resultCode, data)
    }

    fun setRecordId(recordId: String) {
        this.recordId = recordId
    }

    fun setUnReadData(result: DeerDialogueInfoDTO) {
        unReadData = result
    }

    fun isInputShowing(): Boolean = inputShowing

    fun setInputStatus() {
        inputShowing = true
    }

    /** The enquiry of that dialogue ended with finishStatus; the server closes its record. */
    fun onEnquiryEnd(finishStatus: Int, createId: String) {
        viewModel.enquiryRecordQuit(EnquiryQuitDTO(finishStatus, recordId, createId))
    }
}
