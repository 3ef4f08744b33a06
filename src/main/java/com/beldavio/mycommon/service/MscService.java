package com.beldavio.mycommon.service;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;

import com.beldavio.mycommon.callback.MscCallBack;

/** Text to speech (iFlytek MSC): set up for a screen, speak, pause/resume with it, release. */
public interface MscService extends IProvider {
    void initMsc(Context context);

    void startSpeaking(String speakTx, MscCallBack callback);

    void onSpeakPaused();

    void onSpeakResumed();

    void onDestroy();
}
