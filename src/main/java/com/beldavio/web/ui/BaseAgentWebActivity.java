/*
 * Builds an AgentWeb web view when initView runs, taking every builder argument from an
 * overridable hook. It loads the address from getUrl after passing it through
 * HttpClient2.getInstance().webUrl. The resulting AgentWeb is kept in agentWeb and gets back-key,
 * pause, resume and destroy events before the activity's own handling; each of these is skipped
 * while agentWeb is still null. Page titles reach setTitle(WebView, String) through a middleware
 * chrome client, and the main-frame error view comes from ErrorLayoutEntity.
 */
package com.beldavio.web.ui;

import unnamed.HttpClient2;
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

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Base for web screens. A subclass supplies getAgentWebParent; the other hooks default to null or -1
 * and are passed unchanged to the AgentWeb builder.
 */
public abstract class BaseAgentWebActivity extends KMyActivity {
    public AgentWeb agentWeb;

    public static class ErrorLayoutEntity {
        /**
         * This is the default error layout; reloadId stays 0 unless setReloadId is called.
         */
        private int layoutRes = com.beldavio.web.R.layout.base_layout_timeout_green;
        private int reloadId;

        /**
         * These static getters read the private fields of a given entity.
         */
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

    @NonNull
    public abstract ViewGroup getAgentWebParent();

    @Nullable
    public String getUrl() {
        return null;
    }

    @Nullable
    public IAgentWebSettings getWebSettings() {
        // Unlike the other hooks, this one has a non-null default: the AbsAgentWebSettings
        // instance.
        return AbsAgentWebSettings.getInstance();
    }

    @Nullable
    public WebChromeClient getWebChromeClient() {
        return null;
    }

    @ColorInt
    public int getIndicatorColor() {
        // The -1 color and height are passed to useDefaultIndicator as they are.
        return -1;
    }

    public int getIndicatorHeight() {
        return -1;
    }

    @Nullable
    public WebViewClient getWebViewClient() {
        return null;
    }

    @Nullable
    public WebView getWebView() {
        return null;
    }

    @Nullable
    public IWebLayout getWebLayout() {
        return null;
    }

    @Nullable
    public PermissionInterceptor getPermissionInterceptor() {
        return null;
    }

    @Nullable
    public AgentWebUIControllerImplBase getUIController() {
        return null;
    }

    private ErrorLayoutEntity errorLayoutEntity;

    @NonNull
    public ErrorLayoutEntity getErrorLayoutEntity() {
        // Created once and reused, so changes made through the returned object before
        // setupAgentWeb runs decide which error view is used.
        if (errorLayoutEntity == null) {
            errorLayoutEntity = new ErrorLayoutEntity();
        }
        return errorLayoutEntity;
    }

    @Nullable
    public DefaultWebClient.OpenOtherPageWays getOpenOtherPageWays() {
        return null;
    }

    private MiddlewareWebChromeBase middlewareWebChrome;

    @NonNull
    public MiddlewareWebChromeBase getMiddlewareWebChrome() {
        // Each call builds a new middleware and overwrites the field. Its only change is
        // forwarding each received title to setTitle after the base handling.
        return middlewareWebChrome = new MiddlewareWebChromeBase() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                BaseAgentWebActivity.this.setTitle(view, title);
            }
        };
    }

    /**
     * Does nothing here; a subclass overrides it to receive page titles.
     */
    public void setTitle(WebView view, String title) {

    }

    private MiddlewareWebClientBase middlewareWebClient;

    @NonNull
    public MiddlewareWebClientBase getMiddlewareWebClient() {
        // Each call builds a new middleware with no overrides and overwrites the field.
        return middlewareWebClient = new MiddlewareWebClientBase() {

        };
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView() {
        // The web view is set up here, not in onCreate, which only calls the base class.
        setupAgentWeb();
    }

    @Override
    public void initData() {

    }

    public void setupAgentWeb() {
        ErrorLayoutEntity mErrorLayoutEntity = getErrorLayoutEntity();
        // The parent gets width and height -1 (match parent in both directions), unknown URL
        // schemes are intercepted, and strict security checking is on. The chain ends by loading
        // the mapped URL at once.
        agentWeb = AgentWeb.with(this)
                .setAgentWebParent(getAgentWebParent(), new ViewGroup.LayoutParams(-1, -1))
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
                .go(HttpClient2.getInstance().webUrl(getUrl()));
    }

    public AgentWeb getAgentWeb() {
        return agentWeb;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returns true only when AgentWeb handled the key; otherwise the activity handles it.
        if (agentWeb != null && agentWeb.handleKeyEvent(keyCode, event)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPause() {
        if (agentWeb != null) {
            // Pauses the page before the activity's own onPause runs.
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
        // Passes results straight to the base activity, with no AgentWeb handling.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {
        if (agentWeb != null) {
            // Destroys the web view before the activity itself is torn down.
            agentWeb.getWebLifeCycle().onDestroy();
        }
        super.onDestroy();
    }
}
