/*
 * Routes an .mp3 path, an item id, a source and a next route to the simple player, and checks that
 * the screen shown is AudioPlayer. It then lets a fake 3000 ms clip run out and expects the main
 * screen, with exactly one play report on the test server carrying that id and play type 2.
 */
package com.beldavio.video.ui;

import static org.junit.Assert.assertEquals;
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

import unnamed.SPManager;

/** An .mp3 handed to the video player plays as audio, is reported, and then opens the next screen. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h731dp-xhdpi")
public class AudioPlayerTest {
    @Rule
    public final ServerRule serverRule = new ServerRule();

    @Test
    public void aFinishedAudioIsReportedAndOpensItsNextScreen() {
        // Every media source reports a 3000 ms duration and a 100 ms preparation delay, so the
        // clip's length is known to the settle times below.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3000, 100));
        SPManager.INSTANCE.setToken(serverRule.server.logIn("13400000008"));
        ScreenDriver driver = new ScreenDriver();
        Activity from = driver.start(AgreementActivity.class);
        ARouter.getInstance().build("/gsyevideo/SimplePlayer")
                .withString("videoPath", "https://media.example/audios/relax1.mp3")
                .withString("audioOrVideoId", "a1")
                .withString("source", "test")
                .withString("nextPath", "/main/MainActivity")
                .navigation(from);
        // At 100 ms the clip is prepared but far from its 3000 ms end, so the player is still
        // current.
        driver.settle(100);
        assertTrue(driver.describe(), driver.current() instanceof AudioPlayer);

        // 100 ms have already passed and 4000 more are allowed, well past the 3000 ms end. This
        // leaves room for the report and the jump to the next route.
        driver.settle(4000);
        assertTrue(driver.describe(), driver.current() instanceof MainActivityV1);
        assertEquals(1, serverRule.server.playReports().size());
        assertEquals("a1", serverRule.server.playReports().get(0).get("audioOrVideoId").getAsString());
        // The report's fields are read as strings, so play type is compared as "2".
        assertEquals("2", serverRule.server.playReports().get(0).get("playType").getAsString());
    }
}
