package com.beldavio.mycommon.callback

import android.os.Bundle

/** Progress of one text-to-speech run of MscService.startSpeaking. */
interface MscCallBack {
    fun onSpeakBegin()
    fun onBufferProgress(percent: Int, beginPos: Int, endPos: Int, info: String?)
    fun onSpeakPaused()
    fun onSpeakResumed()
    fun onSpeakProgress(percent: Int, beginPos: Int, endPos: Int)
    fun onSpeakFinished(msg: String?)
    fun onEvent(eventType: Int, arg1: Int, arg2: Int, obj: Bundle?)
}
