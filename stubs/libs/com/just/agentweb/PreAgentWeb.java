// Stand-in for AgentWeb (com.just.agentweb), which no registry here serves: only the members this app calls.
package com.just.agentweb;

/** A created AgentWeb before its first page: {@link #ready()} applies the settings, {@link #go} loads. */
public class PreAgentWeb {
    private final AgentWeb agentWeb;
    private final IAgentWebSettings settings;

    PreAgentWeb(AgentWeb agentWeb, IAgentWebSettings settings) {
        this.agentWeb = agentWeb;
        this.settings = settings;
    }

    public PreAgentWeb ready() {
        settings.toSetting(agentWeb.getWebCreator().getWebView());
        return this;
    }

    /** Loads {@code url}; a null or empty URL loads nothing. */
    public AgentWeb go(String url) {
        if (url != null && !url.isEmpty()) {
            agentWeb.getUrlLoader().loadUrl(url);
        }
        return agentWeb;
    }
}
