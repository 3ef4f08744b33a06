/*
 * Logs a phone in against the stub server, starts from the agreement screen and routes to the
 * native home pager with isMineHomePage set. It then checks the pager's starting tab, a switch to
 * the first tab, and that the home tab leads on to MainActivityV1. The screen qualifiers fix the
 * device size and density for ScreenDriver's view lookups.
 */
package com.beldavio.main.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.beldavio.ScreenDriver;
import com.beldavio.ServerRule;
import com.beldavio.login.ui.AgreementActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import unnamed.SPManager;

/** The native home pager opens on the asked tab, switches tabs, and its home tab opens the H5 home. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h731dp-xhdpi")
public class MainActivityTest {
    @Rule
    public final ServerRule serverRule = new ServerRule();
    private final ScreenDriver driver = new ScreenDriver();

    @Test
    public void theTabsSwitchAndHomeOpensTheH5Home() throws Exception {
        SPManager.INSTANCE.setToken(serverRule.server.logIn("13400000004"));
        SPManager.INSTANCE.setPatientId("1");
        Activity from = driver.start(AgreementActivity.class);
        // With isMineHomePage true the pager is expected to open on item 1, not 0.
        ARouter.getInstance().build("/main/HomeMainActivity").withBoolean("isMineHomePage", true).navigation(from);
        // Real sleeps give work on other threads time to post back, and each settle then runs 100
        // ms of the main looper; five rounds in all.
        for (int i = 0; i < 5; i++) {
            Thread.sleep(20);
            driver.settle(100);
        }
        assertTrue(driver.describe(), driver.current() instanceof MainActivity);
        ViewPager pager = (ViewPager) driver.find("cvpContent");
        assertEquals(1, pager.getCurrentItem());
        assertTrue(driver.tap("llMindPlaza"));
        assertEquals(0, pager.getCurrentItem());

        assertTrue(driver.tap("llHome"));
        // Stops early once the H5 home is current, after at most five rounds.
        for (int i = 0; i < 5 && !(driver.current() instanceof MainActivityV1); i++) {
            Thread.sleep(20);
            driver.settle(100);
        }
        assertTrue(driver.describe(), driver.current() instanceof MainActivityV1);
    }
}
