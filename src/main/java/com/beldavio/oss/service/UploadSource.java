/*
 * Observable source for one upload: on subscribe it wraps the emitter in an UploadCallbackEmitter
 * and starts the private OSS upload through uploadWithCallback, using the service and path held by
 * the UploadRunnable.
 */
package com.beldavio.oss.service;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.annotations.NonNull;
import unnamed.OssCallback;

public class UploadSource implements ObservableOnSubscribe<String> {
    public final UploadRunnable runnable;

    public UploadSource(UploadRunnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public void subscribe(@NonNull ObservableEmitter<String> emitter) throws Exception {
        OssCallback mOnOSSCallback = new UploadCallbackEmitter(this,emitter);
        OssServiceImpl.uploadWithCallback(runnable.service, runnable.filePath, mOnOSSCallback);
    }
}
