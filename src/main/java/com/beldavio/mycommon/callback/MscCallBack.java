package com.beldavio.mycommon.callback;

import android.os.Bundle;

/** Speech-synthesis progress of MscService.startSpeaking; onSpeakError also ends a speech (null message when it finished normally). */
public interface MscCallBack {
    void onSpeakBegin();

    void onBufferProgress(int percent, int beginPos, int endPos, String info);

    void onSpeakPaused();

    void onSpeakResumed();

    void onSpeakProgress(int percent, int beginPos, int endPos);

    void onSpeakError(String msg);

    void onEvent(int eventType, int arg1, int arg2, Bundle obj);
}
