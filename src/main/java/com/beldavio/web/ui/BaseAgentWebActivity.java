package com.beldavio.web.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.beldavio.common.activity.KMyActivity;
import com.just.agentweb.AbsAgentWebSettings;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.AgentWebUIControllerImplBase;
import com.just.agentweb.DefaultWebClient;
import com.just.agentweb.IAgentWebSettings;
import com.just.agentweb.IWebLayout;
import com.just.agentweb.MiddlewareWebChromeBase;
import com.just.agentweb.MiddlewareWebClientBase;
import com.just.agentweb.PermissionInterceptor;
import com.just.agentweb.WebChromeClient;
import com.just.agentweb.WebViewClient;

import unnamed.a0;
import unnamed.y0;
import unnamed.z0;

/**
 * Base for web screens. A subclass supplies getParentLayout; the other hooks default to null or -1
 * and are passed unchanged to the AgentWeb builder.
 */
public abstract class BaseAgentWebActivity extends KMyActivity {
    public AgentWeb agentWeb;

    public static class ErrorLayoutEntity {
        private int layoutRes = com.just.agentweb.R.layout.agentweb_error_page;
        /**
         * Defaults to 0 until setReloadId is called.
         */
        private int reloadId;

        public static int getLayoutRes(ErrorLayoutEntity entity) {
            return entity.layoutRes;
        }

        public static int getReloadId(ErrorLayoutEntity entity) {
            return entity.reloadId;
        }

        public void setLayoutRes(int layoutRes) {
            this.layoutRes = layoutRes;
        }

        public void setReloadId(int reloadId) {
            this.reloadId = reloadId;
        }
    }


    public BaseAgentWebActivity(int layoutId) {
        super(layoutId);
    }

    @y0
    public abstract ViewGroup getParentLayout();

    @z0
    public String getUrl() {
        // With the default null, go() is called with no page to load.
        return null;
    }

    @z0
    public IAgentWebSettings getWebSettings() {
        return AbsAgentWebSettings.getInstance();
    }

    @z0
    public WebChromeClient getWebChromeClient() {
        return null;
    }

    @a0
    public int getIndicatorColor() {
        return -1;
    }

    public int getIndicatorHeight() {
        return -1;
    }

    @z0
    public WebViewClient getWebViewClient() {
        return null;
    }

    @z0
    public WebView getWebView() {
        return null;
    }

    @z0
    public IWebLayout getWebLayout() {
        return null;
    }

    @z0
    public PermissionInterceptor getPermissionInterceptor() {
        return null;
    }

    @z0
    public AgentWebUIControllerImplBase getUIController() {
        return null;
    }

    private ErrorLayoutEntity errorLayoutEntity;

    @y0
    public ErrorLayoutEntity getErrorLayoutEntity() {
        // Created lazily once and reused, so settings made before setupAgentWeb are kept.
        if (errorLayoutEntity == null) {
            errorLayoutEntity = new ErrorLayoutEntity();
        }
        return errorLayoutEntity;
    }

    @z0
    public DefaultWebClient.OpenOtherPageWays getOpenOtherPageWays() {
        return null;
    }

    private MiddlewareWebChromeBase middlewareWebChrome;

    @y0
    public MiddlewareWebChromeBase getMiddlewareWebChrome() {
        // Each call builds a new instance and overwrites the field; setupAgentWeb calls it once.
        return middlewareWebChrome = new MiddlewareWebChromeBase() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                BaseAgentWebActivity.this.onTitleReceived(view, title);
            }
        };
    }

    /**
     * Called from the middleware chrome on every received title; the default does nothing.
     */
    public void onTitleReceived(WebView view, String title) {

    }

    private MiddlewareWebClientBase middlewareWebClient;

    @y0
    public MiddlewareWebClientBase getMiddlewareWebClient() {
        return middlewareWebClient = new MiddlewareWebClientBase() {

        };
    }

    @Override
    public void onCreate(@z0 Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView() {
        // The web view is set up in initView, so agentWeb stays null until then.
        setupAgentWeb();
    }

    @Override
    public void initData() {

    }

    public void setupAgentWeb() {
        ErrorLayoutEntity mErrorLayoutEntity = getErrorLayoutEntity();
        // -1, -1 are MATCH_PARENT for width and height.
        agentWeb = AgentWeb.with(this)
                .setAgentWebParent(getParentLayout(), new ViewGroup.LayoutParams(-1, -1))
                .useDefaultIndicator(getIndicatorColor(), getIndicatorHeight())
                .setWebChromeClient(getWebChromeClient())
                .setWebViewClient(getWebViewClient())
                .setWebView(getWebView())
                .setPermissionInterceptor(getPermissionInterceptor())
                .setWebLayout(getWebLayout())
                .setAgentWebUIController(getUIController())
                .interceptUnkownUrl()
                .setOpenOtherPageWays(getOpenOtherPageWays())
                .useMiddlewareWebChrome(getMiddlewareWebChrome())
                .useMiddlewareWebClient(getMiddlewareWebClient())
                .setAgentWebWebSettings(getWebSettings())
                .setMainFrameErrorView(ErrorLayoutEntity.getLayoutRes(mErrorLayoutEntity), ErrorLayoutEntity.getReloadId(mErrorLayoutEntity))
                .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK)
                .createAgentWeb()
                .ready()
                .go(getUrl());
    }

    public AgentWeb getAgentWeb() {
        return agentWeb;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Gives the web view the first chance to consume the key before the activity handles it.
        if (agentWeb != null && agentWeb.handleKeyEvent(keyCode, event)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPause() {
        // Null check because onPause can run when setupAgentWeb has not assigned agentWeb.
        if (agentWeb != null) {
            agentWeb.getWebLifeCycle().onPause();
        }
        super.onPause();

    }

    @Override
    public void onResume() {
        if (agentWeb != null) {
            agentWeb.getWebLifeCycle().onResume();//恢复
        }
        super.onResume();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {
        // The web view is destroyed before the activity's own teardown.
        if (agentWeb != null) {
            agentWeb.getWebLifeCycle().onDestroy();
        }
        super.onDestroy();
    }
}
