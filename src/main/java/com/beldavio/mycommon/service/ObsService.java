package com.beldavio.mycommon.service;

import com.alibaba.android.arouter.facade.template.IProvider;

import unnamed.UploadCallback;

public interface ObsService extends IProvider {
    void upload(String userId, UploadCallback callback);

    boolean isReady();

    /**
     * Takes the same six strings, in the same order, as EosService.track.
     */
    void sendRecord(String eventType, String params, String payType, String env, String op, String channel);

}
