/*
 * ARouter provider contract with three calls, none of which returns a value; the completion-rate
 * call takes all of its inputs, play times included, as strings.
 */
package com.beldavio.mycommon.service;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface BuriedService extends IProvider {
    void buriedRecordOnceDuration();

    void buriedSave();

    void buriedCalculateVideoCompleteRate(String audioOrVideoId, String playStartTime, String playEndTime,
                                          String playType, String processDuration, String source);
}
