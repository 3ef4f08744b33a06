package com.beldavio.mycommon.service;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.facade.template.IProvider;

import java.util.List;

import unnamed.UploadCallback;
import unnamed.MultiUploadCallback;

public interface OssService extends IProvider {
    /**
     * autoCompress is passed on every call rather than set once; every upload reports through its
     * callback, never a return value.
     */
    void uploadAll(List<String> filePaths, MultiUploadCallback callback, boolean autoCompress);

    void upload(String filePath, UploadCallback callback, boolean autoCompress);

    void uploadWithActivity(FragmentActivity activity, String filePath, UploadCallback callback, boolean autoCompress);

    void clear();

    void init();

}
