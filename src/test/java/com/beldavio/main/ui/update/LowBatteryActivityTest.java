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

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** MAIN-18/19: on a nearly empty battery only the low-battery notice opens; it closes on confirm, not on back. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h731dp-xhdpi")
public class LowBatteryActivityTest {
    @Rule
    public final ServerRule serverRule = new ServerRule();
    private final ScreenDriver driver = new ScreenDriver();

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
        RuntimeEnvironment.getApplication().sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 4).putExtra(BatteryManager.EXTRA_SCALE, 100));

        go(from, "/main/MainActivity");
        assertEquals(driver.describe(), from, driver.current());

        go(from, "/main/LowBatteryActivity");
        assertTrue(driver.describe(), driver.current() instanceof LowBatteryActivity);
        assertNull(driver.find("tvCancle"));
        driver.back();
        assertTrue(driver.current() instanceof LowBatteryActivity);
        assertTrue(driver.tap("tvConfirm"));
        assertEquals(from, driver.current());
    }
}
