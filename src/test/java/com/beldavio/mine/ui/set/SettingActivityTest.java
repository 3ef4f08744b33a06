/*
 * Tests the settings screen and the screens its entries open: logout, the update check, the
 * large-text mode, about us, orders and feedback. The @Before method stores a fake-server session
 * and opens settings, so each test starts with SettingActivity on top. Where a screen loads from
 * the server the test waits on the expected text; taps that only start activities are checked at
 * once.
 */
package com.beldavio.mine.ui.set;

import static com.beldavio.ServerRule.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.beldavio.ScreenDriver;
import com.beldavio.ServerRule;
import com.beldavio.login.ui.AgreementActivity;
import com.beldavio.login.ui.LoginActivity;
import com.beldavio.main.ui.MainActivityV1;
import com.beldavio.mine.ui.order.OrderActivity;
import com.beldavio.web.ui.FeedbackActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import unnamed.SPManager;
import unnamed.SystemConfig;

/** The settings list and the screens it opens. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h731dp-xhdpi")
public class SettingActivityTest {
    @Rule
    public final ServerRule serverRule = new ServerRule();
    private final ScreenDriver driver = new ScreenDriver();

    @Before
    public void openSettings() {
        // The token comes from the fake server's login, and the patient id is set directly without
        // creating base info, which is enough for these screens.
        SPManager.INSTANCE.setToken(serverRule.server.logIn("13400000001"));
        SPManager.INSTANCE.setPatientId("1");
        Activity from = driver.start(AgreementActivity.class);
        ARouter.getInstance().build("/mine/SettingActivity").navigation(from);
        driver.settle(100);
        assertTrue(driver.describe(), driver.current() instanceof SettingActivity);
    }

    /** Logout, once confirmed, ends the session and goes back to login. */
    @Test
    public void logoutEndsTheSession() {
        driver.tap("tvLoginOut");
        // Logout first asks in a dialog; nothing is cleared until the confirm button is tapped.
        assertNotNull("asks first", driver.dialog());
        driver.tap("tvConfirm");
        driver.settle(100);
        assertEquals("", SPManager.INSTANCE.getToken());
        assertTrue(driver.describe(), driver.current() instanceof LoginActivity);
    }

    /** The server's release after this version is offered, and can be put off (type 2). */
    @Test
    public void checkUpdateOffersANewerRelease() throws Exception {
        driver.tap("llCheckUpdate");
        await(() -> driver.dialog() != null);
        // The dialog has appeared, and settling with no delay lets its content be laid out before
        // it is read.
        driver.settle(0);
        assertEquals("修复了若干问题", ((TextView) driver.find("tvUpdateContent")).getText().toString());
        // A cancel button is present only for an update that can be put off, so its presence shows
        // the release is not forced.
        assertNotNull("not forced: it can be put off", driver.find("tvCancel"));
    }

    /** Switching to large text stores the mode and reopens the home screen. */
    @Test
    public void modeSwitchReopensHome() {
        // Starting from mode 0 makes the later check for 1 prove that the tap stored the new mode.
        SystemConfig.INSTANCE.setModeSwitching("0");
        driver.tap("llModeSwitching");
        assertTrue(driver.current() instanceof ModeSwitchingActivity);
        driver.tap("clBigSizeMode");
        assertEquals("1", SystemConfig.INSTANCE.getModeSwitching());
        // The home screen only appears after this longer settle, so the check for MainActivityV1
        // comes after it.
        driver.settle(3600);
        assertTrue(driver.describe(), driver.current() instanceof MainActivityV1);
    }

    /** About us shows the registration data the server holds for this version. */
    @Test
    public void aboutUsShowsTheRelease() throws Exception {
        driver.tap("llAboutUs");
        assertTrue(driver.current() instanceof AboutUsActivity);
        // About-us text loads asynchronously, so the test waits for the registration number before
        // it checks the rest of that text.
        await(() -> ((TextView) driver.find("tvContent2")).getText().toString().contains("BDV-PAT-0001"));
        assertTrue(((TextView) driver.find("tvContent2")).getText().toString().contains("2024-01-15"));
    }

    /** My orders lists the orders the server holds for me, a row each. */
    @Test
    public void myOrdersListsMyOrders() throws Exception {
        // Two orders are opened so the list must show more than one row.
        String first = openOrder();
        String orderNo = openOrder();
        driver.tap("llMyOrder");
        assertTrue(driver.current() instanceof OrderActivity);
        // The test waits for the second order's row, then checks that the first is listed too.
        await(() -> driver.find(orderNo) != null);
        assertNotNull(driver.describe(), driver.find(first));
        assertNotNull("unpaid", driver.find("未支付"));
    }

    /** An order opened on the payment screen earlier (the app's own call, made here directly). */
    private String openOrder() throws Exception {
        // Calls the advance-pay endpoint with the stored token as the Authorization header, as the
        // payment screen would, so the server creates an order for this patient.
        okhttp3.Request request = new okhttp3.Request.Builder()
                .url(serverRule.server.baseUrl() + "beldavio-zyxq-api/edocyundtx-patient/payment/advancePay?payType=1")
                .header("Authorization", SPManager.INSTANCE.getToken())
                .post(okhttp3.RequestBody.create("{\"payType\":\"1\"}", okhttp3.MediaType.get("application/json")))
                .build();
        try (okhttp3.Response response = new okhttp3.OkHttpClient().newCall(request).execute()) {
            // The new order number is read from data.orderNo in the JSON reply.
            return com.google.gson.JsonParser.parseString(response.body().string()).getAsJsonObject()
                    .getAsJsonObject("data").get("orderNo").getAsString();
        }
    }

    /** Feedback reaches the server. */
    @Test
    public void feedbackReachesTheServer() throws Exception {
        driver.tap("llFeedback");
        assertTrue(driver.describe(), driver.current() instanceof FeedbackActivity);
        driver.type("etFeedback", "字太小了");
        driver.tap("tvSubmit");
        // The fake server keeps submitted feedback in a list, and the test waits until the first
        // entry appears.
        await(() -> !serverRule.server.mine.feedback().isEmpty());
        assertEquals("字太小了", serverRule.server.mine.feedback().get(0).get("content"));
    }
}
