/*
 * Starts the splash under the stub server and advances the main looper to see where it leads after
 * its two-second delay: the agreement on a first open, login without a token, and the H5 home when
 * a token and a stored patient exist. It also checks that a failed device check, forced by the
 * test_isCheckResolution switch or by a small screen, holds start-up behind a prompt. Another test
 * checks that a play report cached in MMKV under the phone's key is sent to the server and then
 * removed.
 */
package com.beldavio.main.ui.launch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.beldavio.R;
import com.beldavio.ScreenDriver;
import com.beldavio.ServerRule;
import com.beldavio.login.ui.AgreementActivity;
import com.beldavio.login.ui.LoginActivity;
import com.beldavio.main.ui.MainActivityV1;
import com.beldavio.mycommon.entity.request.BuriedDTO;
import com.beldavio.mycommon.entity.response.PatientInfoEntity;
import com.beldavio.stub.StubServer;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import unnamed.GsonUtils;
import unnamed.MMKVHelper;
import unnamed.SPManager;

/** The splash's device checks and where it goes after two seconds. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h731dp-xhdpi")
public class SplashActivityTest {
    @Rule
    public final ServerRule serverRule = new ServerRule();
    private final ScreenDriver driver = new ScreenDriver();

    @Test
    public void firstOpenEndsOnTheAgreement() {
        driver.start(SplashActivity.class);
        // At 1900 ms the splash is still on top; another 200 ms crosses the two-second mark.
        driver.settle(1900);
        assertTrue(driver.current() instanceof SplashActivity);
        driver.settle(200);
        assertTrue(driver.describe(), driver.current() instanceof AgreementActivity);
    }

    @Test
    public void withoutATokenALaterStartGoesToLogin() {
        SPManager.INSTANCE.clearFirstOpen();
        driver.start(SplashActivity.class);
        driver.settle(2500);
        assertTrue(driver.current() instanceof LoginActivity);
    }

    @Test
    public void withASessionALaterStartGoesToMainAndClosesTheSplash() {
        SPManager.INSTANCE.clearFirstOpen();
        SPManager.INSTANCE.setToken("t-1");
        // An empty PatientInfoEntity is enough to count as a stored patient here.
        SPManager.INSTANCE.setPatientInfo(new PatientInfoEntity());
        Activity splash = driver.start(SplashActivity.class);
        driver.settle(2500);
        assertTrue(driver.current() instanceof MainActivityV1);
        assertTrue(splash.isFinishing());
    }

    @Test
    public void aFailedCheckShowsItsPromptAndConfirmDropsTheTestSwitch() {
        // This MMKV switch makes the resolution check fail on a screen that would otherwise pass.
        MMKVHelper.getInstance().getKV().encode("test_isCheckResolution", true);
        driver.start(SplashActivity.class);
        assertNotNull(driver.dialog());
        assertEquals("当前设备分辨率过低，建议更换设备", ((TextView) driver.find("tv_prompt_message")).getText().toString());
        // Waiting past the two seconds shows the prompt holds back navigation.
        driver.settle(2500);
        assertTrue("no start-up step runs behind the prompt", driver.current() instanceof SplashActivity);

        // Confirming removes the switch key and start-up lands on the H5 home.
        driver.tap("tv_prompt_confirm");
        assertFalse(MMKVHelper.getInstance().getKV().containsKey("test_isCheckResolution"));
        assertTrue(driver.current() instanceof MainActivityV1);
    }

    @Test
    public void aCachedPlayReportIsSentAgainAndThenDropped() throws Exception {
        StubServer server = serverRule.server;
        SPManager.INSTANCE.setToken(server.logIn("13700000000"));
        SPManager.INSTANCE.setCurrentUserPhone("13700000000");
        // The key is the current user's phone followed by audioBuriedDTOCacheData, so it must
        // match the phone set just above.
        String key = "13700000000audioBuriedDTOCacheData";
        // The asserts below trace the argument positions: the first is sent as audioOrVideoId, the
        // third as playStartTime and the fifth as processDuration.
        MMKVHelper.getInstance().getKV().encode(key, GsonUtils.toJson(
                new BuriedDTO("v-7", "2026-12-01 10:05:00", "2026-12-01 10:00:00", "1", "300", "2")));

        driver.start(SplashActivity.class);
        ServerRule.await(() -> !MMKVHelper.getInstance().getKV().containsKey(key));
        assertFalse(MMKVHelper.getInstance().getKV().containsKey(key));
        // playReports holds the reports the stub received; the first is the resent one.
        JsonObject report = server.playReports().get(0);
        assertEquals("v-7", report.get("audioOrVideoId").getAsString());
        assertEquals("2026-12-01 10:00:00", report.get("playStartTime").getAsString());
        assertEquals("300", report.get("processDuration").getAsString());
    }

    @Test
    @Config(qualifiers = "w320dp-h470dp-mdpi")
    public void aSmallScreenFailsTheResolutionCheck() {
        driver.start(SplashActivity.class);
        assertNotNull(driver.dialog());
        // On a truly small screen the prompt offers only the confirm button and has no cancel
        // view.
        assertNotNull(driver.find(driver.current().getString(R.string.common_confirm)));
        assertEquals(null, driver.find("tv_prompt_cancel"));
    }
}
