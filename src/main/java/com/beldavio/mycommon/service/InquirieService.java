package com.beldavio.mycommon.service;

import com.alibaba.android.arouter.facade.template.IProvider;

import unnamed.DeerDialogueInfoCallback;

public interface InquirieService extends IProvider {
    /**
     * The deer-dialogue info of an enquiry type, from a record on (0 for the newest); results arrive through the
     * callback.
     */
    void getDeerDialogueInfo(int enquiryType, int recordId, DeerDialogueInfoCallback callback);
}
