/*
 * ARouter provider contract for object-storage uploads of one key or a list of keys, each with its
 * own listener type and a new-bucket flag, plus init and release calls.
 */
package com.beldavio.common.service;

import com.alibaba.android.arouter.facade.template.IProvider;

import java.util.List;

import unnamed.OssMultiUploadListener;
import unnamed.OssUploadListener;

public interface OssService extends IProvider {
    void initOss();
    void releaseOss();
    void uploadFile(String objectKey, OssUploadListener uploadListener, boolean isNewBucket);
    void uploadFiles(List<String> objectKeys,  OssMultiUploadListener uploadListener, boolean isNewBucket);
}
