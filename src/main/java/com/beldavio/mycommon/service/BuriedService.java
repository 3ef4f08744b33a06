package com.beldavio.mycommon.service;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * Obtained through ARouter as an IProvider; none of its methods return a result.
 */
public interface BuriedService extends IProvider {
    void trackEvent(String result, String transactionId, String amount, String s, String input, String extra);

    void clearCache();

    void flush();
}
