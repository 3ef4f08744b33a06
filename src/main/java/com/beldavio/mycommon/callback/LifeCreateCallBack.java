package com.beldavio.mycommon.callback;

import com.beldavio.mycommon.entity.response.QolQuestionDTO;

/** A questionnaire was started: its first question. */
public interface LifeCreateCallBack {
    void onResult(QolQuestionDTO result);
}
