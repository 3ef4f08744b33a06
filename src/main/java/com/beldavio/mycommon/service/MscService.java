package com.beldavio.mycommon.service;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;

import com.beldavio.mycommon.callback.MscCallBack;

import unnamed.SpeechCallback;

public interface MscService extends IProvider {
    void init(Context context);

    void initMsc(Context context);

    /**
     * Gives a boolean status at call time in addition to the SpeechCallback.
     */
    boolean speak(String speakTx, SpeechCallback callback);
    /** Speaks the text; its progress reaches the callback. */
    void startSpeaking(String content, MscCallBack callback);

    void onSpeakPaused();
    void onSpeakResumed();

    void onDestroy();

}
