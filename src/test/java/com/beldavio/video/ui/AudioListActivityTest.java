/*
 * Checks the audio list screen against the local test server that ServerRule provides. Each test
 * logs in and stores the token. It then starts the agreement screen only so there is an activity
 * to route from, and opens the list by its ARouter path. The shared open() waits for the first
 * course title before any test asserts, so every test starts from a loaded audio tab.
 */
package com.beldavio.video.ui;

import static com.beldavio.ServerRule.await;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;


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

/** The meditation cave's two tabs, its unread dots, and a course's audio list. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h731dp-xhdpi")
public class AudioListActivityTest {
    @Rule
    public final ServerRule serverRule = new ServerRule();
    private final ScreenDriver driver = new ScreenDriver();

    /**
     * settle(0) runs before each lookup so content that arrives later is seen. The assertion after
     * await prints the driver's description of the screen if the key never appeared.
     */
    private void waitFor(String key) throws InterruptedException {
        await(() -> {
            driver.settle(0);
            return driver.find(key) != null;
        });
        assertNotNull(driver.describe(), driver.find(key));
    }

    private void open() throws InterruptedException {
        // The token is stored before any screen starts, so the list's requests are made as this
        // logged-in user.
        SPManager.INSTANCE.setToken(serverRule.server.logIn("13400000006"));
        Activity from = driver.start(AgreementActivity.class);
        ARouter.getInstance().build("/gsyevideo/AudioListActivity").navigation(from);
        waitFor("接纳疗法");
    }

    @Test
    public void theTabsShowWhatIsNewAndSwitchBetweenAudioAndVideo() throws Exception {
        open();
        assertNotNull("unheard audio", driver.find("viewAudioDot"));
        assertNotNull("unseen video", driver.find("viewVideoDot"));

        // The video tab's items are not present until after the tap, so the test waits for its
        // first lesson before checking the selection.
        driver.tap("tvVideoTab");
        waitFor("认知增强 第1课");
        assertTrue(driver.find("tvVideoTab").isSelected());
    }

    /** Turning the device makes the screen again with both tabs' pages. */
    @Test
    public void theTabsComeBackWhenTheDeviceTurns() throws Exception {
        open();
        // After rotation the screen is built again, so the audio tab's content is awaited before
        // the video tab is tapped.
        driver.rotate();
        waitFor("接纳疗法");
        driver.tap("tvVideoTab");
        waitFor("认知增强 第1课");
    }

    @Test
    public void aCourseOpensItsAudiosAndAnAudioOpensItsPlayer() throws Exception {
        open();
        driver.tap("接纳疗法");
        waitFor("身体扫描");
        assertTrue(driver.current() instanceof AcceptanceTherapyActivity);
        driver.tap("觉察呼吸");
        assertTrue(driver.describe(), driver.current() instanceof AcceptanceTherapyDetailActivity);
        assertNotNull(driver.describe(), driver.find("把注意力放在呼吸上。"));
    }
}
