package com.beldavio.mycommon.service;

import com.alibaba.android.arouter.facade.template.IProvider;

import com.beldavio.mycommon.callback.LifeCreateCallBack;

import unnamed.LifeQuestionCallback;
import unnamed.AnswerCallback;
import unnamed.QuestionCallback;
import unnamed.LifeQuestionListCallback;

public interface LifeQuestionService extends IProvider {
    /**
     * All results come through callbacks; no method here returns data.
     */
    void loadList(LifeQuestionListCallback callback);

    void queryDetail(String questionId, final LifeQuestionCallback callback);

    /**
     * Takes a page number first, unlike queryAnswers, which takes a count.
     */
    void loadAnswers(int page, String questionId, String baseId, final AnswerCallback callback);

    void queryAnswers(int count, final AnswerCallback callback);
    void submitQuestion(String content, final QuestionCallback callback);

    /** Starts a questionnaire (0 = quality of life, 1 = anxiety/GAD); the callback gets its first question. */
    void getQolQuestion(int type, LifeCreateCallBack callBack);
}
