/*
 * Sets the battery level with a sticky ACTION_BATTERY_CHANGED broadcast and checks the low-battery
 * notice. At 4 of 100, a route to the main screen leaves the starting screen on top, while the
 * notice's own route opens it with no cancel button; back does not close it and confirm does. At
 * 15 of 100, with the test_isCheckBattery switch set and LowBatteryConfig reset, the splash opens
 * the notice and start-up moves on to the agreement only after confirm.
 */
package com.beldavio.main.ui.update;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.BatteryManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.beldavio.ScreenDriver;
import com.beldavio.ServerRule;
import com.beldavio.login.ui.AgreementActivity;
import com.beldavio.main.ui.launch.SplashActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import unnamed.LowBatteryConfig;
import unnamed.MMKVHelper;

/** On a nearly empty battery only the low-battery notice opens; it closes on confirm, not on back. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h731dp-xhdpi")
public class LowBatteryActivityTest {
    @Rule
    public final ServerRule serverRule = new ServerRule();
    private final ScreenDriver driver = new ScreenDriver();

    /**
     * Routes from the given activity, then alternates 20 ms real sleeps with 100 ms looper
     * advances five times so work posted from other threads gets run.
     */
    private void go(Activity from, String path) throws InterruptedException {
        ARouter.getInstance().build(path).navigation(from);
        for (int i = 0; i < 5; i++) {
            Thread.sleep(20);
            driver.settle(100);
        }
    }

    @Test
    public void onLowBatteryOnlyTheNoticeOpens() throws Exception {
        Activity from = driver.start(AgreementActivity.class);
        // A sticky broadcast stays available to receivers registered later, so screens started
        // afterwards read level 4 of scale 100, which is 4 %.
        RuntimeEnvironment.getApplication().sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 4).putExtra(BatteryManager.EXTRA_SCALE, 100));

        go(from, "/main/MainActivity");
        // The main route is refused, so the starting screen stays current.
        assertEquals(driver.describe(), from, driver.current());

        go(from, "/main/LowBatteryActivity");
        assertTrue(driver.describe(), driver.current() instanceof LowBatteryActivity);
        assertNull(driver.find("tvCancle"));
        driver.back();
        assertTrue(driver.current() instanceof LowBatteryActivity);
        assertTrue(driver.tap("tvConfirm"));
        assertEquals(from, driver.current());
    }

    /** The start's device check opens the notice (test_isCheckBattery raises the limit); start-up goes on once it is confirmed. */
    @Test
    public void theStartShowsTheNoticeUntilItIsConfirmed() throws Exception {
        // Resets any earlier confirmation so the start-up check runs again.
        LowBatteryConfig.setConfirmed(false);
        MMKVHelper.getInstance().getKV().encode("test_isCheckBattery", true);
        RuntimeEnvironment.getApplication().sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 15).putExtra(BatteryManager.EXTRA_SCALE, 100));
        driver.start(SplashActivity.class);
        for (int i = 0; i < 30 && !(driver.current() instanceof LowBatteryActivity); i++) driver.settle(100);
        assertTrue(driver.describe(), driver.current() instanceof LowBatteryActivity);
        // Staying past the splash's two seconds shows start-up waits on the notice.
        driver.settle(2500);
        assertTrue("start-up waits", driver.current() instanceof LowBatteryActivity);

        assertTrue(driver.tap("tvConfirm"));
        // Up to 40 rounds for start-up to resume and reach the agreement, the first-open
        // destination.
        for (int i = 0; i < 40 && !(driver.current() instanceof AgreementActivity); i++) {
            Thread.sleep(20);
            driver.settle(100);
        }
        assertTrue(driver.describe(), driver.current() instanceof AgreementActivity);
    }
}
