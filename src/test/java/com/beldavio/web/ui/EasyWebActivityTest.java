/*
 * Opens the generic web screen by route with a URL on the test server and a preset title. It finds
 * the screen's WebView and checks the URL it was told to load. It then feeds a long page title
 * through the WebView's chrome client and checks the header shows it shortened.
 */
package com.beldavio.web.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.beldavio.ScreenDriver;
import com.beldavio.ServerRule;
import com.beldavio.login.ui.AgreementActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The generic web page loads its URL and shows the page's title, shortened past ten characters. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h731dp-xhdpi")
public class EasyWebActivityTest {
    @Rule
    public final ServerRule serverRule = new ServerRule();
    private final ScreenDriver driver = new ScreenDriver();

    /**
     * Depth-first search from a view for the first WebView. Children are tried in order, and null
     * comes back if the subtree holds none. The screen's WebView sits at an unknown depth under
     * the decor view.
     */
    private static WebView web(View v) {
        if (v instanceof WebView) return (WebView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                WebView found = web(((ViewGroup) v).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void thePageLoadsAndShowsItsTitle() {
        Activity from = driver.start(AgreementActivity.class);
        // The URL is built from the server's base address, so the load check can compare the exact
        // string.
        String url = serverRule.server.baseUrl() + "/pages/about.html";
        ARouter.getInstance().build("/web/EasyWebActivity").withString("commonUrl", url).withString("commonTitle", "About").navigation(from);
        driver.settle(100);
        assertTrue(driver.describe(), driver.current() instanceof EasyWebActivity);

        WebView page = web(driver.current().getWindow().getDecorView());
        // Robolectric's WebView shadow records the last URL passed to loadUrl. That lets the test
        // check what was requested without rendering a page.
        assertEquals(url, shadowOf(page).getLastLoadedUrl());
        // The shadow runs no page scripts, so the title callback is invoked directly on the
        // screen's own chrome client.
        shadowOf(page).getWebChromeClient().onReceivedTitle(page, "Service agreement of the app");
        driver.settle(0);
        // The 28-character title keeps its first 10 characters, "Service ag", and gains "...".
        assertNotNull(driver.describe(), driver.find("Service ag..."));
    }
}
