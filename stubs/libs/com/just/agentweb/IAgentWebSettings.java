// Stand-in for AgentWeb (com.just.agentweb), which no registry here serves: only the members this app calls.
package com.just.agentweb;

import android.webkit.WebView;

/** Applies settings to the WebView when the AgentWeb is made ready. */
public interface IAgentWebSettings {
    void toSetting(WebView webView);
}
