/*
 * Holds a test plus public static helpers that other web tests reuse. bridge finds the bridge
 * view, openHome logs in and starts the main screen, and pageAsks sends a native action as the
 * page's script would. The test opens the tree guide through pageAsks and taps its confirm button.
 * It then uses a capturing Logger adapter to check that the home was asked to refresh with type 3.
 */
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
import com.orhanobut.logger.LogAdapter;
import com.orhanobut.logger.Logger;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import unnamed.SPManager;

/** The H5 home opens the tree guide; confirming it makes the page reload its data (type 3). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h731dp-xhdpi")
public class TreeGuideActivityTest {
    @Rule
    public final ServerRule serverRule = new ServerRule();
    private final ScreenDriver driver = new ScreenDriver();

    /**
     * Depth-first search for the first BridgeWebView under a view, trying children in order and
     * returning null if there is none.
     */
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
        // Token and patient id are both stored before the main screen starts, so its H5 home loads
        // as that patient.
        SPManager.INSTANCE.setToken(serverRule.server.logIn("13400000001"));
        SPManager.INSTANCE.setPatientId("1");
        driver.start(MainActivityV1.class);
        // Returns the home's bridge view, or null if its layout contains none.
        return bridge(driver.current().getWindow().getDecorView());
    }

    /** Sends a native action the way the page's script does. */
    public static void pageAsks(ScreenDriver driver, WebView web, String type) throws Exception {
        Object page = shadowOf(web).getJavascriptInterface("BridgeNative");
        // Wraps the action in the envelope the bridge expects, escaping the inner JSON into a
        // string. For type goBack the result is
        // {"handlerName":"nativeInteraction","data":"{\"type\":\"goBack\"}"}.
        String json = "{\"handlerName\":\"nativeInteraction\",\"data\":\"{\\\"type\\\":\\\"" + type + "\\\"}\"}";
        // send(String) is reached by reflection on the object registered as "BridgeNative", the
        // same entry point the page's script uses.
        page.getClass().getMethod("send", String.class).invoke(page, json);
        // 100 ms lets any screen the action starts come up before the caller checks it.
        driver.settle(100);
    }

    @Test
    public void confirmingTheGuideReloadsTheTree() throws Exception {
        WebView web = openHome(serverRule, driver);
        Activity home = driver.current();

        pageAsks(driver, web, "showTheElvesTreeGuides");
        Activity guide = driver.current();
        assertTrue(driver.describe(), guide instanceof TreeGuideActivity);
        // The result comes back before the home resumes (which then reloads type 2): the log keeps both.
        List<String> logged = new ArrayList<>();
        // The adapter takes every message at every priority. It is added only after the guide
        // opens, so the captured list starts from the confirm tap.
        Logger.addLogAdapter(new LogAdapter() {
            @Override
            public boolean isLoggable(int priority, String tag) {
                return true;
            }

            @Override
            public void log(int priority, String tag, String message) {
                logged.add(message);
            }
        });
        // tap returns true only when it found and tapped the confirm button.
        assertTrue(driver.tap("tvConfirm"));
        assertEquals(home, driver.current());
        // The refresh with type 3 must appear among the captured messages; the whole list is the
        // failure message.
        assertTrue(logged.toString(), logged.contains("refreshPage:3"));
    }
}
