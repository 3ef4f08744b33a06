package com.beldavio.mycommon.service;

import com.alibaba.android.arouter.facade.template.IProvider;

import unnamed.ElfDialogueCallback;

public interface ElfDialogueService extends IProvider {
    /**
     * Returns nothing; the dialogue outcome reaches the caller through the callback.
     */
    void showDialogue(String sdkA, ElfDialogueCallback callback);

}
