package com.beldavio.mycommon.service;

import com.alibaba.android.arouter.facade.template.IProvider;

import unnamed.UploadCallback;

public interface EosService extends IProvider {
    /**
     * Upload results arrive through the callback; isReady is the only synchronous status check.
     */
    void upload(String userId, UploadCallback callback);

    boolean isReady();
    void track(String eventType, String params, String payType, String env, String op, String channel);

}
