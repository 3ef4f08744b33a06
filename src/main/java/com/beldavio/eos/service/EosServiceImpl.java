package com.beldavio.eos.service;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.beldavio.mycommon.service.EosService;

import unnamed.EosManager;
import unnamed.UploadCallback;

/**
 * Callers that resolve this service through ARouter must use exactly this path string.
 */
@Route(path = "/eosservice/Eos")

public class EosServiceImpl implements EosService {
    /**
     * 初始化
     *
     * @param context 上下文
     */
    @Override
    public void init(Context context) {

    }

    /**
     * 配置对象存储
     *
     * @param accessKey key
     * @param secretKey secret
     * @param endpoint  主机
     */
    @Override
    public void configure(String accessKey, String secretKey, String endpoint, String resourceUrl, String bucketName, String defaultDir) {
        // All six values are passed unchanged, in this order, to the EosManager singleton.
        EosManager.getInstance().init(accessKey,secretKey,endpoint,resourceUrl,bucketName,defaultDir);
    }


    /**
     * 上传文件
     *
     * @param srcPath  源路径
     * @param callback 回调
     */
    @Override
    public void uploadFile(String srcPath, UploadCallback callback) {
        EosManager.getInstance().upload(srcPath,callback);
    }

    /**
     * 判断是否已配置
     *
     * @return 是否配置
     */
    @Override
    public boolean isConfigured() {
        // The only test for being configured is whether the manager's client is non-null.
        return EosManager.getInstance().getClient() != null;
    }



}
