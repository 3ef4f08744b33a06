// Stand-in for the iFlytek MSC SDK (com.iflytek.cloud), which no registry here serves and whose native code can't load here: only the members this app calls.
package com.iflytek.cloud;

/** Told when the synthesizer is ready (ErrorCode.SUCCESS) or why it is not. */
public interface InitListener {
    void onInit(int code);
}
