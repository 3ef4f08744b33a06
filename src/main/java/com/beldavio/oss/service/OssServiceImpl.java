/*
 * Uploads local files by two routes. The first is uploadFile: it checks the file, then after a 600
 * ms delay an UploadRunnable shows an optional dialog and runs an Observable whose UploadSource
 * reaches the private OSS upload through uploadWithCallback, with the result delivered on the main
 * thread. The second is uploadFiles and uploadFileWithDialog, which bypass the OSS client and post
 * the files as a multipart request under the "files" key to one upload endpoint. In both routes
 * the dialog is dismissed on success or error before the ListCallback or OssCallback is told.
 */
package com.beldavio.oss.service;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.beldavio.common.entity.FileUploadDTO;
import com.beldavio.mycommon.service.OssService;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import unnamed.ApiException;
import unnamed.AppManager;
import com.beldavio.common.http.CommonCallBack;
import unnamed.DialogUtils;
import unnamed.HttpClient;
import unnamed.ListCallback;
import unnamed.MyCommonLoadingDialog;
import unnamed.OssCallback;
import unnamed.OssClientManager;
import unnamed.PostRequest;
import unnamed.ProgressListener;

@Route(path = "/ossservice/Oss")
public class OssServiceImpl implements OssService {


    @Override
    public void init(Context context) {

    }

    @Override
    public void checkOss() {
        // This only starts OSS client setup; UploadRunnable later checks isReady and reports a
        // failure if setup has not finished.
        OssClientManager.getInstance().init();
    }

    /**
     * Because this is private, the Rx classes reach it through the static uploadWithCallback.
     */
    private void uploadFile(String objectName, OssCallback mOnOSSCallback) {
        OssClientManager.getInstance().upload(objectName, mOnOSSCallback);
    }

    @Override
    public void uploadFile(String objectName, OssCallback callback, boolean isShowLoading) {
        File file = new File(objectName);
        // A missing or zero-length file is logged and reported to the callback as a failure.
        if (!file.exists() || file.length() <= 0) {
            Logger.e("文件不存在");
            if (callback != null) {
                callback.onFailure(objectName, "fail");
            }
            return;
        }
        Logger.e("filePath=" + objectName);
        // new Handler() binds to the calling thread's Looper, so this must be called on a thread
        // that has one; the runnable then runs on that thread 600 ms later.
        new Handler().postDelayed(new UploadRunnable(this, isShowLoading, objectName, callback), 600);

    }

    // Gives the upload source access to the private upload method
    public static void uploadWithCallback(OssServiceImpl mOssServiceImpl, String objectName, OssCallback callback) {
        mOssServiceImpl.uploadFile(objectName, callback);
    }


    @Override
    public void uploadFiles(List<String> objectNames, ListCallback callback, boolean isShowLoading) {
        // The cast assumes the current activity is a FragmentActivity; any other type throws
        // ClassCastException.
        FragmentActivity baseActivity = (FragmentActivity) AppManager.getInstance().currentActivity();

        final Dialog dialog = new MyCommonLoadingDialog.Builder(baseActivity).create();
        // The dialog is always built but shown only on request, and both outcomes below dismiss
        // it.
        if (isShowLoading) {
            dialog.show();
        }

        // This route does not use the OSS client, so it does not depend on checkOss having
        // finished.
        PostRequest request = HttpClient.post("/beldavio-zyxq-api/edocyundtx-comp/upload");
        /**
         * 设置上传文件进度监听器
         */
        ProgressListener progressListener = new ProgressListener() {
            @Override
            public void onProgress(long currentbytes, long contentLength, boolean done) {
                // This computes the percentage of bytes sent, for example 512 of 2048 gives
                // 512*100/2048 = 25. Multiplying before dividing keeps the integer result from
                // truncating to 0.
                int progress = (int) (currentbytes * 100 / contentLength);
            }
        };
        List<File> fileList = new ArrayList<>();
        // Unlike the single-file methods, these paths are not checked for existence or size.
        for (String objectName : objectNames) {
            File file = new File(objectName);

            fileList.add(file);
        }
        request.addFiles(
                //使用addFiles的方法添加多个文件
                "files",
                //对应解析文件的key
                fileList,
                //需要上传的文件集合
                progressListener
            //上传文件进度监听器
        );

        request.execute(new CommonCallBack<List<FileUploadDTO>>() {
            @Override
            public void onSuccess(List<FileUploadDTO> strings) {
                DialogUtils.dismiss(dialog);

                Logger.e("上传返回地址=" + new Gson().toJson(strings));

                if (callback != null) {
                    // The whole result list is passed on as returned, even if it is empty, whereas
                    // uploadFileWithDialog keeps only the first entry's origin URL.
                    callback.onSuccess(strings);
                }
            }

            @Override
            public void onError(ApiException exception) {
                // The base callback's handling runs before the dialog is dismissed and the caller
                // is told.
                super.onError(exception);
                DialogUtils.dismiss(dialog);

                if (callback != null) {

                    callback.onError();
                }
            }
        });
    }


    @Override
    public void uploadFileWithDialog(FragmentActivity baseActivity, String objectName, OssCallback callback, boolean isShowLoading) {
        File file = new File(objectName);
        // Unlike uploadFile, a missing or empty file returns here without calling the callback.
        if (!file.exists() || file.length() <= 0) {
            Logger.e("文件不存在");
            return;
        }
        Logger.e("filePath=" + objectName);

        // The dialog is built on the activity passed in rather than on AppManager's current one.
        final Dialog dialog = new MyCommonLoadingDialog.Builder(baseActivity).create();
        if (isShowLoading) {
            dialog.show();
        }

        PostRequest request = HttpClient.post("/beldavio-zyxq-api/edocyundtx-comp/upload");
        /**
         * 设置上传文件进度监听器
         */
        unnamed.ProgressListener progressListener = new unnamed.ProgressListener() {
            @Override
            public void onProgress(long currentbytes, long contentLength, boolean done) {
                int progress = (int) (currentbytes * 100 / contentLength);
            }
        };
        List<File> fileList = new ArrayList<>();
        fileList.add(new File(objectName));
        request.addFiles(
                //使用addFiles的方法添加多个文件
                "files",
                //对应解析文件的key
                fileList,
                //需要上传的文件集合
                progressListener
            //上传文件进度监听器
        );

        request.execute(new CommonCallBack<List<FileUploadDTO>>() {
            @Override
            public void onSuccess(List<FileUploadDTO> strings) {
                Logger.e("上传返回地址=" + new Gson().toJson(strings));
                DialogUtils.dismiss(dialog);

                // Only the first result's origin URL is reported; a null or empty list means the
                // callback gets no call.
                if (callback != null && strings != null && strings.size() > 0) {
                    callback.onSuccess(strings.get(0).getOriginUrl());
                }
            }

            @Override
            public void onError(ApiException exception) {
                super.onError(exception);
                DialogUtils.dismiss(dialog);

                if (callback != null) {

                    // Failure is reported with the path and the same "fail" status used by the
                    // other failure paths.
                    callback.onFailure(objectName, "fail");
                }
            }
        });
    }

    @Override
    public void clear() {

    }

    @Override
    public void release() {

    }


}
