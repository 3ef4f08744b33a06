// Stand-in for Alipay's PayTask (com.alipay.sdk.app, the Alipay app-payment SDK), a billing service that talks to
// Alipay's servers and is not rebuilt here: only the members this app calls. It reaches no payment provider, so
// payV2 answers UNPAID: resultStatus "6002" (network error, the order was not paid).
// Only a test may make it answer paid: PayTask.answerNextPaid() makes the next payV2 call (one call only, in any
// PayTask) answer resultStatus "9000" (paid). The order itself stays unpaid on the server until the server's own
// test hook marks it paid.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    private static final String PAID = "9000";
    private static final String NETWORK_ERROR = "6002";

    private static boolean answerNextPaid;

    public PayTask(Activity activity) {
    }

    /** Test hook: the next payV2 call answers paid ("9000") instead of unpaid. */
    public static synchronized void answerNextPaid() {
        answerNextPaid = true;
    }

    private static synchronized boolean takePaid() {
        boolean paid = answerNextPaid;
        answerNextPaid = false;
        return paid;
    }

    /**
     * Pays the order string: blocks until the payment ends, then answers {resultStatus, result, memo}. Unpaid
     * unless a test called answerNextPaid().
     */
    public synchronized Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        Map<String, String> result = new HashMap<>();
        if (takePaid()) {
            result.put("resultStatus", PAID);
            result.put("result", orderInfo);
            result.put("memo", "");
        } else {
            result.put("resultStatus", NETWORK_ERROR);
            result.put("result", "");
            result.put("memo", "No connection to Alipay");
        }
        return result;
    }
}
