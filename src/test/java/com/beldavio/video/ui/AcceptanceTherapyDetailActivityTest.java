/*
 * Plays a meditation audio against a stub course and checks three things: forward seek is locked
 * on first play, progress is cached under the user's phone, and the played-through audio comes
 * back from the server unlocked. Robolectric's media player shadow gives every source a one-minute
 * length. Advancing the driver's clock plays the audio through, and the progress label, compared
 * as zero-padded text, shows whether a forward jump took effect.
 */
package com.beldavio.video.ui;

import static com.beldavio.ServerRule.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.beldavio.ScreenDriver;
import com.beldavio.ServerRule;
import com.beldavio.login.ui.AgreementActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;

import unnamed.MMKVHelper;
import unnamed.SPManager;

/**
 * A meditation audio can't be skipped ahead until it was played through once; while it
 * plays its progress is cached, and the played-through audio comes back from the server unlocked.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h731dp-xhdpi")
public class AcceptanceTherapyDetailActivityTest {
    @Rule
    public final ServerRule serverRule = new ServerRule();
    private final ScreenDriver driver = new ScreenDriver();

    /**
     * The label reads as zero-padded "mm:ss", so plain string comparison orders it by time.
     */
    private String progressText() {
        return ((TextView) driver.find("tvProgress")).getText().toString();
    }

    @Test
    public void forwardSeekIsLockedUntilTheAudioWasPlayedThrough() throws Exception {
        // Every media source reports 60000 ms, one minute, with a 100 ms preparation delay.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 100));
        SPManager.INSTANCE.setToken(serverRule.server.logIn("13400000005"));
        // The phone is set because the cache key below starts with it.
        SPManager.INSTANCE.setCurrentUserPhone("13400000005");
        Activity from = driver.start(AgreementActivity.class);
        ARouter.getInstance().build("/gsyevideo/AcceptanceTherapyActivity")
                .withString("courseId", "m1").withString("courseTitle", "接纳疗法").navigation(from);
        await(() -> {
            driver.settle(0);
            return driver.find("llAudioItem") != null;
        });
        assertTrue(driver.describe(), driver.tap("llAudioItem"));
        // The driver is advanced 3000 ms, which starts playback and gives the screen time to write
        // its cache.
        driver.settle(3000);
        assertTrue(driver.describe(), driver.current() instanceof AcceptanceTherapyDetailActivity);
        // The key is the phone followed by "audioBuriedDTOCacheData"; the cached text must mention
        // "m1a1".
        String cached = MMKVHelper.getInstance().getKV().decodeString("13400000005audioBuriedDTOCacheData");
        assertTrue(cached, cached != null && cached.contains("m1a1"));

        String before = progressText();
        driver.tap("civGoAhead");
        // While locked, the jump must leave the time under "00:10". For example, "00:03" compares
        // lower than "00:10" character by character.
        assertTrue("locked: " + before + " -> " + progressText(), progressText().compareTo("00:10") < 0);

        driver.settle(60000);
        // Advancing past the one-minute length finishes the audio, and the stub must record
        // exactly one play report.
        assertEquals("the finished audio was reported", 1, serverRule.server.playReports().size());
        driver.back();
        driver.settle(1000);
        assertTrue(driver.describe(), driver.current() instanceof AcceptanceTherapyActivity);
        driver.tap("llAudioItem");
        driver.settle(1000);
        driver.tap("civGoAhead");
        // Once unlocked, the jump must bring the time to at least "00:15" after about a second of
        // play.
        assertTrue("unlocked: " + progressText(), progressText().compareTo("00:15") >= 0);
    }
}
