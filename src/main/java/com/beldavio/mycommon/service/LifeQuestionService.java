package com.beldavio.mycommon.service;

import com.alibaba.android.arouter.facade.template.IProvider;

import com.beldavio.mycommon.callback.GadResultsCallBack;
import com.beldavio.mycommon.callback.LifeCreateCallBack;
import com.beldavio.mycommon.callback.LifeResultCallBack;
import com.beldavio.mycommon.callback.LineRecordCallBack;

/** Quality-of-life (type 0) and anxiety/GAD (type 1) questionnaires; results come through the callbacks, on success only. */
public interface LifeQuestionService extends IProvider {
    /** Starts a questionnaire; the callback gets its first question. */
    void getQolQuestion(int type, LifeCreateCallBack callBack);

    /** Answers with answerId and gets the next question of the record. */
    void answerQuestion(int type, String answerId, String recordId, LifeCreateCallBack callBack);

    void getQolResults(String recordId, LifeResultCallBack callBack);

    void getGadResults(String recordId, GadResultsCallBack callBack);

    void getLine(LineRecordCallBack callBack);
}
