/*
 * Plays a video with no next screen for a patient who has an amount to pay, checks that the
 * payment screen follows, and checks that backing out of it returns to the player. The shadow
 * media player's duration is what lets the video end inside the test's settle time.
 */
package com.beldavio.payment.service;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.beldavio.ScreenDriver;
import com.beldavio.ServerRule;
import com.beldavio.login.ui.AgreementActivity;
import com.beldavio.mycommon.entity.response.PatientInfoEntity;
import com.beldavio.payment.ui.PaymentActivity;
import com.beldavio.video.ui.SimplePlayer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;

import unnamed.SPManager;

/** After a video with no next screen, a patient who has not paid is shown the payment guide; leaving it goes back. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h731dp-xhdpi")
public class ShareWechatServiceImplTest {
    @Rule
    public final ServerRule serverRule = new ServerRule();

    @Test
    public void anUnpaidPatientGetsThePaymentGuideAfterAVideo() {
        // ShadowMediaPlayer.MediaInfo takes a 3000 ms duration and a 100 ms preparation delay, so
        // the video can end within the 4000 settle below.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3000, 100));
        SPManager.INSTANCE.setToken(serverRule.server.logIn("13400000010"));
        PatientInfoEntity info = new PatientInfoEntity();
        // An amount is set and nothing marks the patient as paid.
        info.setAmount("199.00");
        SPManager.INSTANCE.setPatientInfo(info);
        ScreenDriver driver = new ScreenDriver();
        // AgreementActivity is started only so the player is opened from a running activity;
        // navigation(from) uses it.
        Activity from = driver.start(AgreementActivity.class);
        ARouter.getInstance().build("/gsyevideo/SimplePlayer")
                .withString("videoPath", "https://media.example/videos/rehab1.mp4")
                .navigation(from);
        driver.settle(100);
        assertTrue(driver.describe(), driver.current() instanceof SimplePlayer);

        // Once the video has ended, the payment screen must be on top.
        driver.settle(4000);
        assertTrue(driver.describe(), driver.current() instanceof PaymentActivity);
        driver.back();
        // Back from payment pops to the player beneath it.
        assertTrue("leaving it goes back to the player", driver.current() instanceof SimplePlayer);
    }
}
