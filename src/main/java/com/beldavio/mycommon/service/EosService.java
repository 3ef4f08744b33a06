package com.beldavio.mycommon.service;

import com.alibaba.android.arouter.facade.template.IProvider;

import unnamed.UploadCallback;

public interface EosService extends IProvider {
    /**
     * Upload results arrive through the callback; isConfigured is the only synchronous status check.
     */
    void uploadFile(String srcPath, UploadCallback callback);

    boolean isConfigured();
    void configure(String accessKey, String secretKey, String endpoint, String resourceUrl, String bucketName, String defaultDir);

}
