package com.beldavio.life;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.beldavio.ScreenDriver;
import com.beldavio.main.ui.MainActivityV1;
import com.github.lzyzsd.jsbridge.BridgeWebView;

/** What the life screens' tests share. */
public final class LifeScreens {
    private LifeScreens() {
    }

    /** Lets the screens take the server's answers until the key shows (at most five seconds). */
    public static void waitFor(ScreenDriver driver, String key) throws InterruptedException {
        for (int i = 0; i < 250 && driver.find(key) == null; i++) {
            Thread.sleep(20);
            driver.settle(0);
        }
        assertNotNull(key + " not shown:\n" + driver.describe(), driver.find(key));
    }

    /** Starts the home screen and has its page ask for jsType through the bridge, as its script does. */
    public static void homePageAsks(ScreenDriver driver, String jsType) throws Exception {
        driver.start(MainActivityV1.class);
        WebView web = bridge(driver.current().getWindow().getDecorView());
        Object page = shadowOf(web).getJavascriptInterface("BridgeNative");
        page.getClass().getMethod("send", String.class).invoke(page,
                "{\"handlerName\":\"nativeInteraction\",\"data\":\"{\\\"type\\\":\\\"" + jsType + "\\\"}\"}");
        driver.settle(0);
    }

    private static BridgeWebView bridge(View v) {
        if (v instanceof BridgeWebView) return (BridgeWebView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                BridgeWebView found = bridge(((ViewGroup) v).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}
