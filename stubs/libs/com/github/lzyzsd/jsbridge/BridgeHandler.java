// Stand-in for JsBridge (com.github.lzyzsd.jsbridge), which no registry here serves: only the members this app calls.
package com.github.lzyzsd.jsbridge;

/** A native handler the page calls by name; it answers through {@code function}. */
public interface BridgeHandler {
    void handler(String data, CallBackFunction function);
}
