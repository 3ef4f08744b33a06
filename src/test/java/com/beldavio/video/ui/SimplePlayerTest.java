/*
 * Routes an intro video to the simple player in landscape, with the main screen as its next route.
 * It checks that the player shows, then that the main screen follows once the fake 3000 ms clip
 * ends.
 */
package com.beldavio.video.ui;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.beldavio.ScreenDriver;
import com.beldavio.ServerRule;
import com.beldavio.login.ui.AgreementActivity;
import com.beldavio.main.ui.MainActivityV1;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;

/** The intro video after the profile steps: it plays through and then opens its next screen. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h731dp-xhdpi")
public class SimplePlayerTest {
    @Rule
    public final ServerRule serverRule = new ServerRule();

    @Test
    public void aFinishedVideoOpensItsNextScreen() throws Exception {
        // A 3000 ms duration with 100 ms preparation for every source keeps the clip short and its
        // end predictable.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3000, 100));
        ScreenDriver driver = new ScreenDriver();
        Activity from = driver.start(AgreementActivity.class);
        ARouter.getInstance().build("/gsyevideo/SimplePlayer")
                .withString("videoPath", "https://media.example/videos/intro.mp4")
                .withString("nextPath", "/main/MainActivity")
                .withBoolean("isLandscape", true)
                .navigation(from);
        // 100 ms is past preparation but before the end, so the player must still be current.
        driver.settle(100);
        assertTrue(driver.current() instanceof SimplePlayer);

        // The switch may take more than one round. Up to ten rounds each settle 1000 ms after a
        // short real-time sleep. The loop stops as soon as the main screen is current, and the
        // assertion after it reports the screen if it never was.
        for (int i = 0; i < 10 && !(driver.current() instanceof MainActivityV1); i++) {
            Thread.sleep(20);
            driver.settle(1000);
        }
        assertTrue(driver.describe(), driver.current() instanceof MainActivityV1);
    }
}
