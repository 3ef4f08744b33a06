package com.beldavio.mycommon.service;

import com.alibaba.android.arouter.facade.template.IProvider;

import unnamed.ElfDialogueCallback;

public interface ElfDialogueService extends IProvider {
    /**
     * Sends one chat answer (an EnquiryRecordDTO as JSON). Returns nothing; the reply's whole
     * response body (empty when it failed) reaches the caller through the callback.
     */
    void getElfDialogue(String json, ElfDialogueCallback callback);

}
