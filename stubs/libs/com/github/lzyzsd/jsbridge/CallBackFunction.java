// Stand-in for JsBridge (com.github.lzyzsd.jsbridge), which no registry here serves: only the members this app calls.
package com.github.lzyzsd.jsbridge;

/** Receives the answer to a message (from the page, or sent back to it). */
public interface CallBackFunction {
    void onCallBack(String data);
}
