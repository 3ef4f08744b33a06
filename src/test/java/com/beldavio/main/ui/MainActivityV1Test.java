package com.beldavio.main.ui;

import static com.beldavio.ServerRule.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.beldavio.ScreenDriver;
import com.beldavio.ServerRule;
import com.beldavio.login.ui.LoginActivity;
import com.beldavio.mycommon.entity.response.PatientInfoEntity;
import com.github.lzyzsd.jsbridge.BridgeWebView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import unnamed.SPManager;

/** MAIN-1/2/7/16: the home screen loads the H5 page, syncs the patient and answers the page through the bridge. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h731dp-xhdpi")
public class MainActivityV1Test {
    @Rule
    public final ServerRule serverRule = new ServerRule();
    private final ScreenDriver driver = new ScreenDriver();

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

    /** Sends a message the way the page's script does. */
    private void pageSends(WebView web, String json) throws Exception {
        Object page = shadowOf(web).getJavascriptInterface("BridgeNative");
        page.getClass().getMethod("send", String.class).invoke(page, json);
        driver.settle(0);
    }

    @Test
    public void theHomePageLoadsAndGetsTheSession() throws Exception {
        String token = serverRule.server.logIn("13400000000");
        SPManager.INSTANCE.setToken(token);
        SPManager.INSTANCE.setPatientId("1");
        driver.start(MainActivityV1.class);
        await(() -> SPManager.INSTANCE.getPatientInfo() != null);
        assertEquals("the patient was synced", "13400000000", SPManager.INSTANCE.getPatientInfo().getPhone());

        WebView web = bridge(driver.current().getWindow().getDecorView());
        assertEquals("file:///android_asset/dist/index.html", shadowOf(web).getLastLoadedUrl());
        shadowOf(web).getWebViewClient().onPageFinished(web, shadowOf(web).getLastLoadedUrl());

        pageSends(web, "{\"handlerName\":\"getToken\",\"data\":\"\",\"callbackId\":\"cb_1\"}");
        String answer = shadowOf(web).getLastEvaluatedJavascript();
        assertTrue(answer, answer.contains("cb_1") && answer.contains(token));

        pageSends(web, "{\"handlerName\":\"nativeInteraction\",\"data\":\"{\\\"type\\\":\\\"reLogin\\\"}\"}");
        assertEquals("", SPManager.INSTANCE.getToken());
        assertTrue(driver.current() instanceof LoginActivity);
    }
}
