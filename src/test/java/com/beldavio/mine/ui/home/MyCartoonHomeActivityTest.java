/*
 * Checks a "my home" screen that can only be reached by its route: it shows the logged-in
 * patient's nickname and its settings button opens SettingActivity.
 */
package com.beldavio.mine.ui.home;

import static com.beldavio.ServerRule.await;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.beldavio.ScreenDriver;
import com.beldavio.ServerRule;
import com.beldavio.login.ui.AgreementActivity;
import com.beldavio.mine.MinePatients;
import com.beldavio.mine.ui.set.SettingActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The alternate "my home" (nothing opens it) shows me and opens settings. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h731dp-xhdpi")
public class MyCartoonHomeActivityTest {
    @Rule
    public final ServerRule serverRule = new ServerRule();
    private final ScreenDriver driver = new ScreenDriver();

    @Test
    public void showsMeAndOpensSettings() throws Exception {
        // The nickname set here is the text the screen is expected to show.
        MinePatients.loggedInWithBaseInfo(serverRule.server, "13400000010", "晨光");
        Activity from = driver.start(AgreementActivity.class);
        ARouter.getInstance().build("/mine/MyCartoonHomeActivity").navigation(from);
        driver.settle(100);
        await(() -> driver.find("晨光") != null);
        // The tap is followed by an immediate assertion with no await, so it relies on the driver
        // running the SettingActivity launch synchronously.
        driver.tap("ivSetting");
        assertTrue(driver.describe(), driver.current() instanceof SettingActivity);
    }
}
