/*
 * Opens the bridge web screen by route on the tree page of the bundled H5 app and checks the URL
 * its BridgeWebView loaded. It then checks that back is blocked. Finally it sends the page's own
 * goBack message through the registered JavaScript interface and expects the screen to close.
 */
package com.beldavio.web.ui;

import static com.beldavio.web.ui.tree.TreeGuideActivityTest.bridge;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.beldavio.ScreenDriver;
import com.beldavio.ServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import unnamed.SPManager;

/** An H5 page opens in the bridge screen; on the tree page back waits for the page's own goBack. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h731dp-xhdpi")
public class WebJsbridgeActivityTest {
    @Rule
    public final ServerRule serverRule = new ServerRule();
    private final ScreenDriver driver = new ScreenDriver();

    @Test
    public void anH5PageOpensAndLeavesByItsGoBack() throws Exception {
        SPManager.INSTANCE.setToken(serverRule.server.logIn("13400000002"));
        // The hash part of the asset URL selects the tree page inside the single-page app.
        ARouter.getInstance().build("/web/WebJsbridgeActivity")
                .withString("h5PathUrl", "file:///android_asset/dist/index.html#/eternal_tree").navigation();
        driver.settle(0);
        Activity screen = driver.current();
        assertTrue(driver.describe(), screen instanceof WebJsbridgeActivity);
        // bridge() from TreeGuideActivityTest finds the screen's BridgeWebView anywhere under the
        // decor view.
        WebView web = bridge(screen.getWindow().getDecorView());
        assertEquals("file:///android_asset/dist/index.html#/eternal_tree", shadowOf(web).getLastLoadedUrl());

        driver.back();
        assertEquals("back is blocked on the tree page", screen, driver.current());

        // The shadow keeps the object registered as "BridgeNative". Its send(String) method is
        // found by reflection, because the object's class is not referenced here.
        Object page = shadowOf(web).getJavascriptInterface("BridgeNative");
        // The outer JSON names the nativeInteraction handler, and its data field is itself a JSON
        // string whose type is goBack.
        page.getClass().getMethod("send", String.class).invoke(page,
                "{\"handlerName\":\"nativeInteraction\",\"data\":\"{\\\"type\\\":\\\"goBack\\\"}\"}");
        driver.settle(0);
        // After goBack the screen finishes, and with nothing under it no activity is current.
        assertNull(driver.current());
    }
}
