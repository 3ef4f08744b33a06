// Stand-in for AgentWeb (com.just.agentweb), which no registry here serves: only the members this app calls.
package com.just.agentweb;

/**
 * Type of the builder's UI-controller hook. The app only ever passes null; page dialogs are left to
 * the WebView's defaults.
 */
public class AgentWebUIControllerImplBase {
}
