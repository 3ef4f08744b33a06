/*
 * Opens the control-less player by route, without logging in, giving it a video path and a next
 * route. It checks that back leaves the player showing, then lets the fake 3000 ms clip end and
 * expects the main screen.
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

/** The player without controls can't be left by back while a next screen is set; at the end it opens it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h731dp-xhdpi")
public class EmptyControlPlayerTest {
    @Rule
    public final ServerRule serverRule = new ServerRule();

    @Test
    public void backIsBlockedAndTheEndOpensTheNextScreen() {
        // Each source reports a 3000 ms duration with 100 ms preparation, which the two settle
        // times below are sized around.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3000, 100));
        ScreenDriver driver = new ScreenDriver();
        Activity from = driver.start(AgreementActivity.class);
        ARouter.getInstance().build("/gsyevideo/EmptyControlPlayer")
                .withString("videoPath", "https://media.example/videos/guide.mp4")
                .withString("nextPath", "/main/MainActivity")
                .navigation(from);
        driver.settle(1000);
        assertTrue(driver.describe(), driver.current() instanceof EmptyControlPlayer);
        // Because nextPath is set, back is ignored here, so the same player must still be current.
        driver.back();
        assertTrue(driver.describe(), driver.current() instanceof EmptyControlPlayer);

        // 1000 ms have already played, so 3000 more pass the clip's 3000 ms end and the next route
        // opens.
        driver.settle(3000);
        assertTrue(driver.describe(), driver.current() instanceof MainActivityV1);
    }
}
