// Stand-in for AgentWeb (com.just.agentweb), which no registry here serves: only the members this app calls.
package com.just.agentweb;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

/** Passes the host's lifecycle to the WebView. */
public class WebLifeCycle {
    private final WebView webView;
    private final View root;

    WebLifeCycle(WebView webView, View root) {
        this.webView = webView;
        this.root = root;
    }

    public void onResume() {
        webView.onResume();
    }

    public void onPause() {
        webView.onPause();
    }

    /** Takes the web views out of their parent and destroys the WebView. */
    public void onDestroy() {
        if (root.getParent() instanceof ViewGroup) {
            ((ViewGroup) root.getParent()).removeView(root);
        }
        webView.destroy();
    }
}
