// Stand-in for AgentWeb (com.just.agentweb), which no registry here serves: only the members this app calls.
package com.just.agentweb;

/** AgentWeb's name for a plain {@link android.webkit.WebViewClient}. */
public class WebViewClient extends android.webkit.WebViewClient {
}
