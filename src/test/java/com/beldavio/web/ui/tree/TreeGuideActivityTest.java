package com.beldavio.web.ui.tree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.beldavio.ScreenDriver;
import com.beldavio.ServerRule;
import com.beldavio.main.ui.MainActivityV1;
import com.github.lzyzsd.jsbridge.BridgeWebView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import unnamed.SPManager;

/** WEB-4: the H5 home opens the tree guide; confirming it makes the page reload its data (type 3). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h731dp-xhdpi")
public class TreeGuideActivityTest {
    @Rule
    public final ServerRule serverRule = new ServerRule();
    private final ScreenDriver driver = new ScreenDriver();

    public static BridgeWebView bridge(View v) {
        if (v instanceof BridgeWebView) return (BridgeWebView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                BridgeWebView found = bridge(((ViewGroup) v).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Starts the H5 home and returns its page, loaded. */
    public static WebView openHome(ServerRule serverRule, ScreenDriver driver) {
        SPManager.INSTANCE.setToken(serverRule.server.logIn("13400000001"));
        SPManager.INSTANCE.setPatientId("1");
        driver.start(MainActivityV1.class);
        WebView web = bridge(driver.current().getWindow().getDecorView());
        shadowOf(web).getWebViewClient().onPageFinished(web, shadowOf(web).getLastLoadedUrl());
        return web;
    }

    /** Sends a native action the way the page's script does. */
    public static void pageAsks(ScreenDriver driver, WebView web, String type) throws Exception {
        Object page = shadowOf(web).getJavascriptInterface("BridgeNative");
        String json = "{\"handlerName\":\"nativeInteraction\",\"data\":\"{\\\"type\\\":\\\"" + type + "\\\"}\"}";
        page.getClass().getMethod("send", String.class).invoke(page, json);
        driver.settle(100);
    }

    @Test
    public void confirmingTheGuideReloadsTheTree() throws Exception {
        WebView web = openHome(serverRule, driver);
        Activity home = driver.current();

        pageAsks(driver, web, "showTheElvesTreeGuides");
        Activity guide = driver.current();
        assertTrue(driver.describe(), guide instanceof TreeGuideActivity);
        assertTrue(driver.tap("tvConfirm"));
        assertEquals(home, driver.current());

        // The device hands the guide's result back to the screen that asked for it.
        shadowOf(home).receiveResult(guide.getIntent(), shadowOf(guide).getResultCode(), shadowOf(guide).getResultIntent());
        driver.settle(0);
        String js = shadowOf(web).getLastEvaluatedJavascript();
        assertTrue(js, js.contains("reloadWebData") && js.contains("\\\"type\\\":3"));
    }
}
