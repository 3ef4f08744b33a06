package com.beldavio.network.callback;

import com.beldavio.common.http.CommonCallBack;

/**
 * Wraps a callback when the response must be read as a given envelope type R (e.g.
 * {@code HttpApiResult<String>}): callers subclass it anonymously, {@code object : CallBackProxy<R, T>(cb) {}},
 * so R can be read from the generic superclass. On success the wrapped callback gets the envelope's data.
 */
public abstract class CallBackProxy<R, T> {
    private final CommonCallBack<T> callBack;

    public CallBackProxy(CommonCallBack<T> callBack) {
        this.callBack = callBack;
    }

    public CommonCallBack<T> getCallBack() {
        return callBack;
    }
}
