package com.beldavio.mycommon.service;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.facade.template.IProvider;

import unnamed.InfoModifieCallback;

public interface InfoModifieService extends IProvider {


    /**
     * Needs a FragmentActivity host; the result comes back through InfoModifieCallback, not a
     * return value.
     */
    void modifyInfo(FragmentActivity activity, String studyUrl, InfoModifieCallback callback);

}
