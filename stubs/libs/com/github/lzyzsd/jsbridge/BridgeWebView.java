// Stand-in for JsBridge (com.github.lzyzsd.jsbridge), which no registry here serves: only the members this app calls.
package com.github.lzyzsd.jsbridge;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A WebView with a two-way message bridge. The page sends {"handlerName","data","callbackId"} or
 * {"responseId","responseData"} as JSON to {@code BridgeNative.send(json)}; native messages reach the
 * page as {@code WebViewJavascriptBridge._handleMessageFromNative({...})}, all through {@link #evaluateJs}.
 * Messages sent before the page-side bridge is injected (on page finished) wait and go out then.
 */
public class BridgeWebView extends WebView {
    /** Name of the JavaScript interface object the page-side bridge posts to. */
    private static final String INTERFACE_NAME = "BridgeNative";

    private static final String PAGE_BRIDGE = "(function(){"
            + "if(window.WebViewJavascriptBridge){return;}"
            + "var handlers={},callbacks={},uid=0,defaultHandler=null;"
            + "function post(m){window." + INTERFACE_NAME + ".send(JSON.stringify(m));}"
            + "var bridge={"
            + "init:function(fn){defaultHandler=fn;},"
            + "registerHandler:function(name,fn){handlers[name]=fn;},"
            + "callHandler:function(name,data,cb){var m={handlerName:name,data:data};"
            + "if(cb){var id='cb_'+(uid++)+'_'+Date.now();callbacks[id]=cb;m.callbackId=id;}post(m);},"
            + "_handleMessageFromNative:function(m){if(typeof m==='string'){m=JSON.parse(m);}"
            + "if(m.responseId){var cb=callbacks[m.responseId];if(cb){delete callbacks[m.responseId];cb(m.responseData);}return;}"
            + "var reply=m.callbackId?function(d){post({responseId:m.callbackId,responseData:d});}:function(){};"
            + "var h=m.handlerName?handlers[m.handlerName]:defaultHandler;if(h){h(m.data,reply);}}"
            + "};"
            + "window.WebViewJavascriptBridge=bridge;"
            + "var e=document.createEvent('Events');e.initEvent('WebViewJavascriptBridgeReady');e.bridge=bridge;"
            + "document.dispatchEvent(e);"
            + "})();";

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Map<String, BridgeHandler> handlers = new HashMap<>();
    private final Map<String, CallBackFunction> responseCallbacks = new HashMap<>();
    private List<String> pendingMessages = new ArrayList<>();
    private long nextCallbackId = 0;

    public BridgeWebView(Context context) {
        super(context);
        init();
    }

    public BridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        getSettings().setJavaScriptEnabled(true);
        addJavascriptInterface(new PageInterface(), INTERFACE_NAME);
        setWebViewClient(new BridgeWebViewClient(this));
    }

    public void registerHandler(String handlerName, BridgeHandler handler) {
        handlers.put(handlerName, handler);
    }

    /** Calls the page's handler {@code handlerName}; {@code callBack} gets the page's answer. */
    public void callHandler(String handlerName, String data, CallBackFunction callBack) {
        JSONObject message = new JSONObject();
        try {
            message.put("handlerName", handlerName);
            message.put("data", data);
            if (callBack != null) {
                String callbackId;
                synchronized (responseCallbacks) {
                    callbackId = "JAVA_CB_" + (++nextCallbackId) + "_" + System.currentTimeMillis();
                    responseCallbacks.put(callbackId, callBack);
                }
                message.put("callbackId", callbackId);
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        dispatchToPage(message.toString());
    }

    /** The page's JavaScript interface; {@link #send} is what the page-side bridge calls. */
    public class PageInterface {
        @JavascriptInterface
        public void send(final String json) {
            mainHandler.post(() -> handlePageMessage(json));
        }
    }

    private void handlePageMessage(String json) {
        JSONObject message;
        try {
            message = new JSONObject(json);
        } catch (JSONException e) {
            return;
        }
        String responseId = stringOrNull(message, "responseId");
        if (responseId != null) {
            CallBackFunction callBack;
            synchronized (responseCallbacks) {
                callBack = responseCallbacks.remove(responseId);
            }
            if (callBack != null) {
                callBack.onCallBack(stringOrNull(message, "responseData"));
            }
            return;
        }
        final String callbackId = stringOrNull(message, "callbackId");
        CallBackFunction reply = data -> {
            if (callbackId == null) {
                return;
            }
            JSONObject response = new JSONObject();
            try {
                response.put("responseId", callbackId);
                response.put("responseData", data);
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
            dispatchToPage(response.toString());
        };
        String handlerName = stringOrNull(message, "handlerName");
        // A message with no handlerName is dropped here. The JsBridge library instead passes such
        // a message to its default handler, which this stub does not have.
        BridgeHandler handler = handlerName == null ? null : handlers.get(handlerName);
        if (handler != null) {
            handler.handler(stringOrNull(message, "data"), reply);
        }
    }

    private static String stringOrNull(JSONObject object, String name) {
        Object value = object.opt(name);
        return value == null || value == JSONObject.NULL ? null : value.toString();
    }

    private void dispatchToPage(String messageJson) {
        final String script = "WebViewJavascriptBridge._handleMessageFromNative(" + messageJson + ");";
        if (Looper.myLooper() == Looper.getMainLooper()) {
            sendOrQueue(script);
        } else {
            mainHandler.post(() -> sendOrQueue(script));
        }
    }

    private void sendOrQueue(String script) {
        if (pendingMessages != null) {
            pendingMessages.add(script);
        } else {
            evaluateJs(script);
        }
    }

    /** Called by {@link BridgeWebViewClient} when a page has finished loading. */
    void onPageLoaded() {
        evaluateJs(PAGE_BRIDGE);
        List<String> pending = pendingMessages;
        pendingMessages = null;
        if (pending != null) {
            for (String script : pending) {
                evaluateJs(script);
            }
        }
    }

    /** Every script this bridge runs in the page goes through here (on the main thread). */
    protected void evaluateJs(String script) {
        evaluateJavascript(script, null);
    }
}
