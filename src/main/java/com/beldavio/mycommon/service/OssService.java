package com.beldavio.mycommon.service;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.facade.template.IProvider;

import java.util.List;

import unnamed.ListCallback;
import unnamed.OssCallback;

/**
 * File uploads (/ossservice/Oss). One shape: the names the callers use, the members OssServiceImpl
 * implements.
 */
public interface OssService extends IProvider {
    /** Gets the OSS client ready (callers also name it initOss and initialize). */
    void checkOss();

    /** One file through the OSS client, after a short delay; the URL goes to the callback. */
    void uploadFile(String path, OssCallback callback, boolean isShowLoading);

    /** Several files through the upload endpoint. */
    void uploadFiles(List<String> paths, ListCallback callback, boolean isShowLoading);

    /** One file through the upload endpoint, with a loading dialog on the activity. */
    void uploadFileWithDialog(FragmentActivity activity, String path, OssCallback callback, boolean isShowLoading);

    void clear();

    void release();
}
