/*
 * Shows a self-assessment result screen. initView wires the close and voice buttons and applies
 * fixed font sizes, while initData fills the description and the score pointer from the
 * GadResultsDTO that ARouter injects from the "mGadResult" extra. Tapping the voice button gets
 * the MscService from the "/mscservice/Msc" route and has it speak the congratulation and content
 * text. mscCallback moves the voice button through its loading, playing and stopped states as
 * speech begins, pauses, resumes or fails.
 */
package com.beldavio.life.ui.result

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.beldavio.life.R
import com.beldavio.life.viewmodel.LifeViewModel
import com.beldavio.mycommon.activity.VoicePlayMvvmActivity
import com.beldavio.mycommon.callback.MscCallBack
import com.beldavio.mycommon.entity.response.GadResultsDTO
import com.beldavio.mycommon.service.MscService
import kotlin.jvm.JvmField
import kotlinx.android.synthetic.main.life_activity_self_assessment_result_new.*
import org.jetbrains.anko.sdk27.coroutines.onClick
import unnamed.setTextFont17_21
import unnamed.setTextFont21_23
import unnamed.setTextFont22_25

@Route(path = "/life/SelfAssessmentResultNActivity")
class SelfAssessmentResultNActivity: VoicePlayMvvmActivity(R.layout.life_activity_self_assessment_result_new) {

    /**
     * Stays null when the extra is absent; initData then leaves the text and pointer unset.
     */
    @JvmField
    @Autowired(name = "mGadResult")
    var gadResult: GadResultsDTO? = null

    private val viewModel by lazy { ViewModelProvider(this).get(LifeViewModel::class.java) }

    public override fun initView() {
        super.initView()
        cclFinish.onClick {
            finish()
        }
        llVoicePlay.onClick {
            startPlayQuestion()
        }
        setMode()
    }
    private fun startPlayQuestion() {
        // The loading state lasts until onSpeakBegin switches the button to playing.
        llVoicePlay.loadingVoice()
        // The title and body are joined with no separator, so they are spoken as one continuous
        // text.
        val speackContent = tvCongratulations.text.toString() + tvContent.text.toString()
        (ARouter.getInstance().build("/mscservice/Msc").navigation() as MscService).startSpeaking(speackContent,mscCallback)
    }

    private var mscCallback = object : MscCallBack {
        // Only begin, pause, resume and error change the button; the other events are ignored.
        override fun onEvent(eventType: Int, arg1: Int, arg2: Int, bundle: Bundle?) {

        }

        override fun onBufferProgress(
            percent: Int,
            beginPos: Int,
            endPos: Int,
            info: String?
        ) {

        }

        override fun onSpeakBegin() {
            llVoicePlay.playingVoice()
        }

        override fun onSpeakPaused() {
            llVoicePlay.stopVoice()
        }

        override fun onSpeakResumed() {
            llVoicePlay.playingVoice()
        }

        override fun onSpeakProgress(percent: Int, beginPos: Int, endPos: Int) {
        }

        override fun onSpeakError(msg: String?) {
            llVoicePlay.stopVoice()
        }
    }
    public override fun initData() {
        // Both the description and the pointer position come from the same result object.
        gadResult?.let {
            tvContent.text = it.desc
            viewScore.setPointerPosition(it)
        }
    }

    private fun setMode() {
        tvCongratulations.setTextFont22_25()
        tvContent.setTextFont17_21()
        tvKnow.setTextFont21_23()
    }
}
