/*
 * Holds the deferred work of OssServiceImpl.uploadFile, and UploadSource and UploadResultConsumer
 * read the service, path and callback back through its public fields. When run, it checks that the
 * OSS client is ready, builds the loading dialog and subscribes an Observable from UploadSource,
 * whose result UploadResultConsumer observes on the main thread.
 */
package com.beldavio.oss.service;

import android.app.Dialog;

import androidx.fragment.app.FragmentActivity;

import com.orhanobut.logger.Logger;

import io.reactivex.android.schedulers.AndroidSchedulers;
import unnamed.AppManager;
import unnamed.MyCommonLoadingDialog;
import io.reactivex.Observable;
import unnamed.OssCallback;
import unnamed.OssClientManager;

public class UploadRunnable implements Runnable {

    public final OssServiceImpl service;
    public final boolean showLoading;
    public final String filePath;
    public final OssCallback callback;

    public UploadRunnable(OssServiceImpl service, boolean showLoading, String filePath, OssCallback callback) {
        this.service = service;
        this.showLoading = showLoading;
        this.filePath = filePath;
        this.callback = callback;
    }

    @Override
    public void run() {
        // When the client is not ready, the upload is abandoned: it is logged and reported to the
        // callback as a failure, and no dialog is shown.
        if (!OssClientManager.getInstance().isReady()) {
            Logger.e("getOssClient为空");
            if (callback != null) {
                callback.onFailure(filePath, "fail");
            }
            return;
        }
        // The cast assumes the current activity is a FragmentActivity.
        FragmentActivity baseActivity = (FragmentActivity) AppManager.getInstance().currentActivity();

        final Dialog dialog = new MyCommonLoadingDialog.Builder(baseActivity).create();
        if (showLoading) {
            dialog.show();
        }

        // No subscribeOn is set, so UploadSource.subscribe runs on this thread; only delivery of
        // the result moves to the main thread.
        Observable.create(new UploadSource(this))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new UploadResultConsumer(this, dialog));
    }
}
