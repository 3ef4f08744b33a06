// Stand-in for the RongCloud IM SDK (io.rong.imlib), a chat service not served here: only the members this app calls.
package io.rong.imlib;

/** There is no IM service here: a connect attempt reports that the network is unavailable. */
public class RongIMClient {

    public enum ConnectionErrorCode {
        RC_NET_UNAVAILABLE
    }

    public abstract static class ConnectCallback {
        public abstract void onSuccess(String userId);

        public abstract void onError(ConnectionErrorCode code);
    }

    public static void connect(String token, ConnectCallback callback) {
        callback.onError(ConnectionErrorCode.RC_NET_UNAVAILABLE);
    }
}
