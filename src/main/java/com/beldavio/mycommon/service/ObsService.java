/*
 * ARouter provider contract for uploading a file through OssCallback. It is set up with
 * credentials, endpoint, bucket and default directory, and isInitialized lets callers check that
 * setup.
 */
package com.beldavio.mycommon.service;

import com.alibaba.android.arouter.facade.template.IProvider;

import unnamed.OssCallback;

public interface ObsService extends IProvider {
    void uploadFile(String filePath, OssCallback callback);

    boolean isInitialized();

    void initialize(String accessKey, String secretKey, String endpoint,
                    String resourceUrl, String bucketName, String defaultDir);

}
