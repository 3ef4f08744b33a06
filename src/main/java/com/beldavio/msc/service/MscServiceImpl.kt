/*
 * Speaks text aloud through one lazily created SpeechSynthesizer that uses the cloud engine.
 * startSpeaking calls initMsc with the application instance first, so callers need not call
 * initMsc themselves, then forwards each synthesizer event to the given MscCallBack. The pause,
 * resume and destroy methods act on whatever speech the shared synthesizer is playing, and do
 * nothing while it is null.
 */
package com.beldavio.msc.service

import android.content.Context
import android.os.Bundle
import com.alibaba.android.arouter.facade.annotation.Route
import com.beldavio.base.base.BaseApplication
import com.beldavio.mycommon.callback.MscCallBack
import com.beldavio.mycommon.service.MscService
import com.iflytek.cloud.SpeechConstant
import com.iflytek.cloud.SpeechError
import com.iflytek.cloud.SpeechSynthesizer
import com.iflytek.cloud.SynthesizerListener

/**
 * Text to speech on the iFlytek synthesizer (set up by MscModuleInit). One speech at a time: a new
 * one replaces the one playing.
 */
@Route(path = "/mscservice/Msc")
class MscServiceImpl : MscService {
    private var synthesizer: SpeechSynthesizer? = null

    override fun init(context: Context?) {
    }

    override fun initMsc(context: Context) {
        // The null check makes repeated calls keep the first synthesizer and its settings; the
        // application context keeps the long-lived synthesizer from holding the caller's activity.
        if (synthesizer == null) {
            synthesizer = SpeechSynthesizer.createSynthesizer(context.applicationContext, null)
            synthesizer?.setParameter(SpeechConstant.ENGINE_TYPE, SpeechConstant.TYPE_CLOUD)
        }
    }

    override fun startSpeaking(speakTx: String, callback: MscCallBack) {
        initMsc(BaseApplication.getInstance())
        synthesizer?.startSpeaking(speakTx, object : SynthesizerListener {
            override fun onSpeakBegin() = callback.onSpeakBegin()

            override fun onBufferProgress(percent: Int, beginPos: Int, endPos: Int, info: String?) =
                callback.onBufferProgress(percent, beginPos, endPos, info)

            override fun onSpeakPaused() = callback.onSpeakPaused()

            override fun onSpeakResumed() = callback.onSpeakResumed()

            override fun onSpeakProgress(percent: Int, beginPos: Int, endPos: Int) =
                callback.onSpeakProgress(percent, beginPos, endPos)

            // Completion is reported through onSpeakError; a normal end passes a null message
            // because error is null.
            override fun onCompleted(error: SpeechError?) =
                callback.onSpeakError(error?.getPlainDescription(true))

            override fun onEvent(eventType: Int, arg1: Int, arg2: Int, obj: Bundle?) =
                callback.onEvent(eventType, arg1, arg2, obj)
        })
    }

    override fun onSpeakPaused() {
        synthesizer?.pauseSpeaking()
    }

    override fun onSpeakResumed() {
        synthesizer?.resumeSpeaking()
    }

    /**
     * This only stops the speech and keeps the synthesizer, so a later startSpeaking reuses it.
     */
    override fun onDestroy() {
        synthesizer?.stopSpeaking()
    }
}
