/*
 * Delivers the trend answer as one list of QolQuestionDTO entries through a single method.
 */
package com.beldavio.mycommon.callback;

import com.beldavio.mycommon.entity.response.QolQuestionDTO;

import java.util.ArrayList;

/** The quality-of-life trend lines. */
public interface LineRecordCallBack {
    void onResult(ArrayList<QolQuestionDTO> result);
}
