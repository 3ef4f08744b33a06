/*
 * Adapts an OssCallback to an RxJava emitter. A success emits the URL and completes, and a failure
 * emits an empty string and completes, so either outcome reaches the subscriber as exactly one
 * value.
 */
package com.beldavio.oss.service;

import io.reactivex.ObservableEmitter;
import unnamed.OssCallback;

public class UploadCallbackEmitter implements OssCallback<String> {
    public final UploadSource source;
    public final ObservableEmitter emitter;

    public UploadCallbackEmitter(UploadSource source, ObservableEmitter emitter) {
        this.source = source;
        this.emitter = emitter;
    }

    @Override
    public void onSuccess(String url) {
        emitter.onNext(url);
        emitter.onComplete();
    }

    @Override
    public void onFailure(String fileTypeVO, String status) {
        emitter.onNext("");
        emitter.onComplete();
    }

    @Override
    public void onProgress(long currentSize, long totalSize) {

    }
}
