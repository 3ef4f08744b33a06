/*
 * Exercises the H5 home MainActivityV1 against the stub server: each test logs a phone in and
 * starts the home, and most find its BridgeWebView and replay messages the page would send through
 * the BridgeNative JavaScript interface. Replies are read from the last JavaScript the WebView
 * evaluated; effects are read from the current activity, dialogs, toasts and the stored session.
 * The tests cover token and device id delivery, re-login, the one-time notification prompt,
 * deep-link nextPath and nextWebPath, the finished-guide flag, the unfinished-chat reminder, reuse
 * of an open home, and back handling.
 */
package com.beldavio.main.ui;

import static com.beldavio.ServerRule.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.beldavio.ScreenDriver;
import com.beldavio.ServerRule;
import com.beldavio.login.ui.LoginActivity;
import com.beldavio.mine.MinePatients;
import com.beldavio.patient.ui.spirit.SpiritInquiryActivity;
import com.beldavio.web.ui.WebJsbridgeActivity;
import com.beldavio.web.ui.tree.TreeRuleActivity;
import com.beldavio.mycommon.entity.response.PatientInfoEntity;
import com.github.lzyzsd.jsbridge.BridgeWebView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;

import com.beldavio.base.base.BaseApplication;

import unnamed.MMKVHelper;
import unnamed.SPManager;
import unnamed.StartupInitializer;

/** The home screen loads the H5 page, syncs the patient and answers the page through the bridge. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h731dp-xhdpi")
public class MainActivityV1Test {
    @Rule
    public final ServerRule serverRule = new ServerRule();
    private final ScreenDriver driver = new ScreenDriver();

    /**
     * Depth-first search of the view tree that returns the first BridgeWebView found, or null when
     * neither v nor any descendant is one.
     */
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
        // Robolectric's shadow keeps the object registered as BridgeNative; send(String) is called
        // by reflection because its type isn't known here, and settle(0) then runs what the call
        // posted to the main looper.
        Object page = shadowOf(web).getJavascriptInterface("BridgeNative");
        page.getClass().getMethod("send", String.class).invoke(page, json);
        driver.settle(0);
    }

    @Test
    public void theHomePageLoadsAndGetsTheSession() throws Exception {
        // Clearing the first-open flag and running start-up init puts the app in the state of a
        // later launch before the home opens directly.
        SPManager.INSTANCE.clearFirstOpen();
        StartupInitializer.getInstance().init(BaseApplication.getInstance());
        String token = serverRule.server.logIn("13400000000");
        SPManager.INSTANCE.setToken(token);
        SPManager.INSTANCE.setPatientId("1");
        driver.start(MainActivityV1.class);
        // The home syncs the patient on start, so a stored patient shows the sync finished.
        await(() -> SPManager.INSTANCE.getPatientInfo() != null);
        assertEquals("the patient was synced", "13400000000", SPManager.INSTANCE.getPatientInfo().getPhone());

        WebView web = bridge(driver.current().getWindow().getDecorView());
        assertEquals("file:///android_asset/dist/index.html", shadowOf(web).getLastLoadedUrl());

        // The message carries callbackId cb_1, so the reply must name cb_1 and hold the session
        // token.
        pageSends(web, "{\"handlerName\":\"getToken\",\"data\":\"\",\"callbackId\":\"cb_1\"}");
        String answer = shadowOf(web).getLastEvaluatedJavascript();
        assertTrue(answer, answer.contains("cb_1") && answer.contains(token));
        String deviceId = MMKVHelper.getInstance().getKV().decodeString("deviceId", "");
        // The reply holds its JSON as an escaped string, hence the backslash-escaped quotes around
        // deviceId in the expected fragment.
        assertTrue(answer, !deviceId.isEmpty() && answer.contains("deviceId\\\":\\\"" + deviceId));

        // The reLogin interaction must clear the token and leave the login screen on top.
        pageSends(web, "{\"handlerName\":\"nativeInteraction\",\"data\":\"{\\\"type\\\":\\\"reLogin\\\"}\"}");
        assertEquals("", SPManager.INSTANCE.getToken());
        assertTrue(driver.current() instanceof LoginActivity);
    }

    private WebView openHome() {
        SPManager.INSTANCE.setToken(serverRule.server.logIn("13400000000"));
        SPManager.INSTANCE.setPatientId("1");
        driver.start(MainActivityV1.class);
        return bridge(driver.current().getWindow().getDecorView());
    }

    /**
     * The data field is itself a JSON string, so its inner quotes are escaped twice; type is
     * inserted as given, without escaping.
     */
    private static String ask(String type) {
        return "{\"handlerName\":\"nativeInteraction\",\"data\":\"{\\\"type\\\":\\\"" + type + "\\\"}\"}";
    }

    /** With notifications off, the home page (guide done, loaded) asks once to turn them on. */
    @Test
    public void notificationsOffArePromptedOnce() throws Exception {
        NotificationManager notifications = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // Notifications are reported off before the home starts, so its check finds them disabled.
        shadowOf(notifications).setNotificationsEnabled(false);
        WebView web = openHome();
        // finishTheBoot goes first so the guide counts as done by the time loading completes.
        pageSends(web, ask("finishTheBoot"));
        pageSends(web, ask("webLoadingCompleted"));
        assertTrue(driver.describe(), driver.find("检测到您没有打开通知权限，是否去打开") != null);
        assertTrue(driver.tap("tv_prompt_cancel"));
        assertEquals(null, driver.dialog());

        // A second webLoadingCompleted after cancelling must not bring the prompt back.
        pageSends(web, ask("webLoadingCompleted"));
        assertEquals("asked once only", null, driver.dialog());
    }

    /** A deep link's nextPath and nextWebPath open their screens over the home. */
    @Test
    public void aDeepLinkOpensItsScreens() {
        SPManager.INSTANCE.setToken(serverRule.server.logIn("13400000000"));
        SPManager.INSTANCE.setPatientId("1");
        // Routed without a starting activity; the extras name the two screens the home should open
        // next.
        ARouter.getInstance().build("/main/MainActivity")
                .withString("nextPath", "/web/TreeRuleActivity")
                .withString("nextWebPath", "file:///android_asset/dist/index.html#/eternal_tree")
                .navigation();
        // One long settle lets the home start and open both follow-up screens.
        driver.settle(1000);
        // Both open over the home (the route interceptor runs off the main thread, so in either order).
        java.util.Set<Class<?>> opened = new java.util.HashSet<>();
        // Each round records and closes the top screen, so two rounds remove both follow-ups and
        // leave the home.
        for (int i = 0; i < 2; i++) {
            Activity screen = driver.current();
            opened.add(screen.getClass());
            if (screen instanceof WebJsbridgeActivity) {
                assertEquals("file:///android_asset/dist/index.html#/eternal_tree",
                        shadowOf(bridge(screen.getWindow().getDecorView())).getLastLoadedUrl());
            }
            screen.finish();
            driver.settle(0);
        }
        assertEquals(new java.util.HashSet<>(java.util.Arrays.asList(TreeRuleActivity.class, WebJsbridgeActivity.class)), opened);
        assertTrue(driver.current() instanceof MainActivityV1);
    }

    /** A finished guide is remembered: the page's next showHomeTheBoot is told not to show it. */
    @Test
    public void aFinishedGuideIsNotShownAgain() throws Exception {
        WebView web = openHome();
        pageSends(web, ask("finishTheBoot"));
        pageSends(web, "{\"handlerName\":\"showHomeTheBoot\",\"data\":\"\",\"callbackId\":\"cb_9\"}");
        String answer = shadowOf(web).getLastEvaluatedJavascript();
        assertTrue(answer, answer.contains("cb_9") && answer.contains("isShow\\\":false"));
    }

    /** The reminder of an unfinished chat opens that chat on Talk now. */
    @Test
    public void talkNowShowsTheUnfinishedChat() throws Exception {
        SPManager.INSTANCE.setToken(serverRule.server.logIn("13400000000"));
        // An enquiry record created with this createId leaves an unfinished chat for the home's
        // reminder to offer.
        MinePatients.post(serverRule.server, "beldavio-zyxq-api/edocyundtx-patientmultidis/enquiryRecord/create?createId=CHANGE_TREATMENT", "");
        WebView web = openHome();
        pageSends(web, ask("finishTheBoot"));
        pageSends(web, ask("webLoadingCompleted"));
        assertTrue(driver.describe(), driver.tap("Talk now"));
        // Polls up to 50 times, 200 ms each, for the chat's answer option to appear.
        for (int i = 0; i < 50 && driver.find("没有变化") == null; i++) driver.settle(200);
        assertTrue(driver.describe(), driver.current() instanceof SpiritInquiryActivity);
        assertTrue(driver.describe(), driver.find("你的治疗方案有变化吗？") != null && driver.find("没有变化") != null);
    }

    /** A route to the home while one is open brings that one back (singleTask), which opens the nextPath. */
    @Test
    public void theOpenHomeTakesTheNextPath() {
        openHome();
        Activity home = driver.current();
        // A screen is opened above the home first; the later route to the home clears it, which is
        // why one back below already reaches the home.
        ARouter.getInstance().build("/web/TreeRuleActivity").navigation();
        driver.settle(1000);
        ARouter.getInstance().build("/main/MainActivity").withString("nextPath", "/web/TreeRuleActivity").navigation();
        driver.settle(1000);
        assertTrue(driver.describe(), driver.current() instanceof TreeRuleActivity);
        driver.back();
        assertEquals(home, driver.current());
        home.finish();
        driver.settle(0);
        // An empty stack after finishing the home shows the route reused the open home instead of
        // starting a second one.
        assertEquals("no other home below", null, driver.current());
    }

    /** The page's goBack on the index page leaves on the second press; back does nothing while loading. */
    @Test
    public void backNeedsTwoPressesOnTheIndexAndNoneWhileLoading() throws Exception {
        WebView web = openHome();
        Activity home = driver.current();
        // While this loading route is shown, back must leave the home in place.
        web.loadUrl("file:///android_asset/dist/index.html#/loading_page");
        driver.back();
        assertEquals(home, driver.current());

        // The first goBack only shows the exit toast; the second finishes the home and leaves no
        // activity.
        pageSends(web, ask("goBack"));
        assertEquals("再按一次退出应用", ShadowToast.getTextOfLatestToast());
        assertEquals(home, driver.current());
        pageSends(web, ask("goBack"));
        assertEquals(null, driver.current());
    }
}
