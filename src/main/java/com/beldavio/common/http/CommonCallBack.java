package com.beldavio.common.http;

import android.content.Context;
import android.widget.Toast;

import unnamed.ApiException;
import unnamed.HttpClient2;

/**
 * Callback of one request (unnamed.CommonCallback is the same class under another name). Called on the
 * main thread in this order: onStart, then onSuccess or onError, then onCompleted. The type argument T
 * (read from the subclass's generic superclass) is what the envelope's data is parsed into; for T = String
 * onSuccess gets the whole response body as text.
 *
 * The flag (default true) says whether onError shows the error message as a toast; callers that report
 * errors themselves, or run in the background, pass false.
 */
public abstract class CommonCallBack<T> {
    private final boolean showErrorToast;

    public CommonCallBack() {
        this(true);
    }

    public CommonCallBack(boolean showErrorToast) {
        this.showErrorToast = showErrorToast;
    }

    public void onStart() {
    }

    public abstract void onSuccess(T t);

    public void onError(ApiException e) {
        Context context = HttpClient2.getContext();
        if (showErrorToast && e != null && e.getMessage() != null && context != null) {
            Toast.makeText(context, e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    public void onCompleted() {
    }
}
