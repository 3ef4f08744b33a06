/*
 * Exposes OBS uploads under a router path by forwarding to the ObsManager singleton: initialize
 * passes the keys, endpoint, resource URL, bucket and default directory to it, and uploadFile
 * hands over the path and callback unchanged. isInitialized is true once the manager holds a
 * non-null client.
 */
package com.beldavio.obs.service;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.beldavio.mycommon.service.ObsService;

import unnamed.ObsManager;
import unnamed.OssCallback;

@Route(path = "/obsservice/Obs")
public class ObsServiceImpl implements ObsService {

    /**
     * The Context given at setup is not used; client setup happens only in initialize.
     */
    @Override
    public void init(Context context) {
    }

    @Override
    public void uploadFile(String filePath, OssCallback callback) {
        ObsManager.getInstance().upload(filePath, callback);
    }

    @Override
    public boolean isInitialized() {
        return ObsManager.getInstance().getClient() != null;
    }

    @Override
    public void initialize(String accessKey, String secretKey, String endpoint,
                           String resourceUrl, String bucketName, String defaultDir) {
        ObsManager.getInstance().init(accessKey, secretKey, endpoint, resourceUrl, bucketName, defaultDir);
    }
}
