/*
 * Takes the single upload result on the main thread, dismisses the loading dialog and turns the
 * result back into the caller's OssCallback. A null or empty string, which is
 * UploadCallbackEmitter's failure value, becomes onFailure with the file path; any other string
 * goes to onSuccess as the URL.
 */
package com.beldavio.oss.service;

import android.app.Dialog;
import android.text.TextUtils;

import com.orhanobut.logger.Logger;

import io.reactivex.functions.Consumer;
import unnamed.DialogUtils;

public class UploadResultConsumer implements Consumer<String> {
    public final UploadRunnable runnable;
    public final Dialog dialog;

    public UploadResultConsumer(UploadRunnable runnable, Dialog dialog) {
        this.runnable = runnable;
        this.dialog = dialog;
    }

    @Override
    public void accept(String s) {
        Logger.e("返回结果=" + s);
        DialogUtils.dismiss(dialog);

        boolean isSuccess = true;
        if (TextUtils.isEmpty(s)) {

            isSuccess = false;
        }

        if (!isSuccess && runnable.callback != null) {
            runnable.callback.onFailure(runnable.filePath,"fail");
        }

        if (runnable.callback != null && isSuccess) {
            runnable.callback.onSuccess(s);
        }
    }
}
