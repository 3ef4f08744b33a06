// Stand-in for AgentWeb (com.just.agentweb), which no registry here serves: only the members this app calls.
package com.just.agentweb;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;

/**
 * A WebView placed in a parent view, with an optional progress indicator and main-frame error page.
 * Built by {@code with(...)...createAgentWeb().ready().go(url)}.
 */
public class AgentWeb {

    public enum SecurityType {
        /**
         * Only @JavascriptInterface methods of added Java objects reach the page; the WebView already
         * enforces that on every API level this app supports.
         */
        STRICT_CHECK
    }

    private final Activity activity;
    private final FrameLayout frame;
    private final WebView webView;
    private final int errorLayout;
    private final int reloadId;
    private final WebLifeCycle webLifeCycle;
    private final IUrlLoader urlLoader;
    private final WebCreator webCreator;
    private final JsInterfaceHolder jsInterfaceHolder;
    private View errorView;

    public static AgentBuilder with(Activity activity) {
        return new AgentBuilder(activity, null);
    }

    public static AgentBuilder with(Fragment fragment) {
        return new AgentBuilder(null, fragment);
    }

    private AgentWeb(AgentBuilder b, Activity activity) {
        this.activity = activity;
        this.errorLayout = b.errorLayout;
        this.reloadId = b.reloadId;

        View content;
        if (b.webLayout != null && b.webLayout.getWebView() != null) {
            webView = b.webLayout.getWebView();
            content = b.webLayout.getLayout() != null ? b.webLayout.getLayout() : webView;
        } else {
            webView = b.webView != null ? b.webView : new WebView(activity);
            content = webView;
        }
        frame = new FrameLayout(activity);
        frame.addView(content, new FrameLayout.LayoutParams(-1, -1));

        ProgressBar indicator = null;
        if (b.useIndicator) {
            indicator = new ProgressBar(activity, null, android.R.attr.progressBarStyleHorizontal);
            indicator.setMax(100);
            if (b.indicatorColor != -1) {
                indicator.setProgressTintList(ColorStateList.valueOf(b.indicatorColor));
            }
            int heightDp = b.indicatorHeightDp > 0 ? b.indicatorHeightDp : 2;
            int heightPx = Math.round(heightDp * activity.getResources().getDisplayMetrics().density);
            frame.addView(indicator, new FrameLayout.LayoutParams(-1, heightPx, Gravity.TOP));
        }
        b.parent.addView(frame, b.layoutParams);

        // chrome: indicator -> middleware -> the given client
        MiddlewareWebChromeBase chromeHead = new IndicatorChrome(indicator);
        if (b.middlewareChrome != null) {
            chromeHead.setNext(b.middlewareChrome);
            b.middlewareChrome.setNext(b.webChromeClient);
        } else {
            chromeHead.setNext(b.webChromeClient);
        }
        webView.setWebChromeClient(chromeHead);

        // client: error page and unknown URLs -> middleware -> the given client
        DefaultWebClient clientHead = new DefaultWebClient(this, b.interceptUnknownUrl);
        if (b.middlewareClient != null) {
            clientHead.setNext(b.middlewareClient);
            b.middlewareClient.setNext(b.webViewClient);
        } else {
            clientHead.setNext(b.webViewClient);
        }
        webView.setWebViewClient(clientHead);

        webLifeCycle = new WebLifeCycle(webView, frame);
        urlLoader = new IUrlLoader(webView);
        webCreator = new WebCreator(webView);
        jsInterfaceHolder = new JsInterfaceHolder(webView);
    }

    public WebLifeCycle getWebLifeCycle() {
        return webLifeCycle;
    }

    public IUrlLoader getUrlLoader() {
        return urlLoader;
    }

    public WebCreator getWebCreator() {
        return webCreator;
    }

    public JsInterfaceHolder getJsInterfaceHolder() {
        return jsInterfaceHolder;
    }

    /** The back key goes back in the page history; returns whether it was used. */
    public boolean handleKeyEvent(int keyCode, KeyEvent event) {
        return keyCode == KeyEvent.KEYCODE_BACK && back();
    }

    /** Goes back in the page history; returns false when there is nothing to go back to. */
    public boolean back() {
        if (webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }

    void showErrorPage() {
        if (errorLayout == 0) {
            return;
        }
        if (errorView == null) {
            errorView = LayoutInflater.from(activity).inflate(errorLayout, frame, false);
            frame.addView(errorView);
            View reload = reloadId > 0 ? errorView.findViewById(reloadId) : null;
            (reload != null ? reload : errorView).setOnClickListener(v -> webView.reload());
        }
        errorView.setVisibility(View.VISIBLE);
        errorView.bringToFront();
    }

    void hideErrorPage() {
        if (errorView != null) {
            errorView.setVisibility(View.GONE);
        }
    }

    private static final class IndicatorChrome extends MiddlewareWebChromeBase {
        private final ProgressBar indicator;

        IndicatorChrome(ProgressBar indicator) {
            this.indicator = indicator;
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            if (indicator != null) {
                indicator.setProgress(newProgress);
                indicator.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
            }
            super.onProgressChanged(view, newProgress);
        }
    }

    public static final class AgentBuilder {
        private final Activity activity;
        private final Fragment fragment;
        private ViewGroup parent;
        private ViewGroup.LayoutParams layoutParams;
        private boolean useIndicator;
        private int indicatorColor = -1;
        private int indicatorHeightDp = -1;
        private android.webkit.WebChromeClient webChromeClient;
        private android.webkit.WebViewClient webViewClient;
        private WebView webView;
        private IWebLayout<?, ?> webLayout;
        private boolean interceptUnknownUrl;
        private MiddlewareWebChromeBase middlewareChrome;
        private MiddlewareWebClientBase middlewareClient;
        private IAgentWebSettings settings;
        private int errorLayout;
        private int reloadId = -1;

        private AgentBuilder(Activity activity, Fragment fragment) {
            this.activity = activity;
            this.fragment = fragment;
        }

        public AgentBuilder setAgentWebParent(ViewGroup parent, ViewGroup.LayoutParams layoutParams) {
            this.parent = parent;
            this.layoutParams = layoutParams;
            return this;
        }

        /** A progress line of {@code color} ({@code -1}: the theme's) and {@code heightDp} ({@code <= 0}: 2 dp). */
        public AgentBuilder useDefaultIndicator(int color, int heightDp) {
            this.useIndicator = true;
            this.indicatorColor = color;
            this.indicatorHeightDp = heightDp;
            return this;
        }

        public AgentBuilder setWebChromeClient(android.webkit.WebChromeClient webChromeClient) {
            this.webChromeClient = webChromeClient;
            return this;
        }

        public AgentBuilder setWebViewClient(android.webkit.WebViewClient webViewClient) {
            this.webViewClient = webViewClient;
            return this;
        }

        public AgentBuilder setWebView(WebView webView) {
            this.webView = webView;
            return this;
        }

        /** Accepted for the callers' shape: see {@link PermissionInterceptor}. */
        public AgentBuilder setPermissionInterceptor(PermissionInterceptor permissionInterceptor) {
            // The interceptor is dropped here. AgentWeb asks it before a page's permission
            // request, such as for location or the camera, is granted, so in this stub no request
            // passes through it.
            return this;
        }

        public AgentBuilder setWebLayout(IWebLayout<?, ?> webLayout) {
            this.webLayout = webLayout;
            return this;
        }

        /** Accepted for the callers' shape: see {@link AgentWebUIControllerImplBase}. */
        public AgentBuilder setAgentWebUIController(AgentWebUIControllerImplBase controller) {
            return this;
        }

        /** URLs of schemes a WebView cannot show (tel:, intent:, app schemes) are not loaded. */
        public AgentBuilder interceptUnkownUrl() {
            this.interceptUnknownUrl = true;
            return this;
        }

        /** Accepted for the callers' shape: see {@link DefaultWebClient.OpenOtherPageWays}. */
        public AgentBuilder setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays ways) {
            // The choice is dropped here. AgentWeb uses it to decide whether a link that belongs
            // to another app opens that app directly, asks the user first, or is refused.
            return this;
        }

        public AgentBuilder useMiddlewareWebChrome(MiddlewareWebChromeBase middleware) {
            this.middlewareChrome = middleware;
            return this;
        }

        public AgentBuilder useMiddlewareWebClient(MiddlewareWebClientBase middleware) {
            this.middlewareClient = middleware;
            return this;
        }

        public AgentBuilder setAgentWebWebSettings(IAgentWebSettings settings) {
            this.settings = settings;
            return this;
        }

        /** On a main-frame load error, {@code layoutRes} covers the page; a tap on {@code reloadId} (or anywhere, if -1) reloads. */
        public AgentBuilder setMainFrameErrorView(int layoutRes, int reloadId) {
            this.errorLayout = layoutRes;
            this.reloadId = reloadId;
            return this;
        }

        /** See {@link SecurityType#STRICT_CHECK}. */
        public AgentBuilder setSecurityType(SecurityType type) {
            return this;
        }

        public PreAgentWeb createAgentWeb() {
            Activity host = activity != null ? activity : fragment.requireActivity();
            AgentWeb agentWeb = new AgentWeb(this, host);
            return new PreAgentWeb(agentWeb, settings != null ? settings : AbsAgentWebSettings.getInstance());
        }
    }
}
