/*
 * Logs in, routes to the video list and waits for the first rehabilitation lesson to appear. It
 * checks the header shows the category's title, taps the lesson, and checks that the simple player
 * opens with that lesson's video path and id.
 */
package com.beldavio.video.ui;

import static com.beldavio.ServerRule.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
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

import unnamed.SPManager;

/** The video list shows the rehabilitation category's videos, and a video opens in the player. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h731dp-xhdpi")
public class VideoListActivityTest {
    @Rule
    public final ServerRule serverRule = new ServerRule();
    private final ScreenDriver driver = new ScreenDriver();

    @Test
    public void theCategoryListsItsVideosAndAVideoPlays() throws Exception {
        // The token is stored before the list starts, so its requests are made as the logged-in
        // user.
        SPManager.INSTANCE.setToken(serverRule.server.logIn("13400000007"));
        Activity from = driver.start(AgreementActivity.class);
        ARouter.getInstance().build("/gsyevideo/VideoListActivity").navigation(from);
        // await keeps settling and looking until the first lesson's title is present.
        await(() -> {
            driver.settle(0);
            return driver.find("康复训练 第1课") != null;
        });
        // The header's text is read from its TextView, and the screen description is given as the
        // failure message.
        assertEquals(driver.describe(), "康复训练视频", ((TextView) driver.find("lib_tv_header_title")).getText().toString());

        driver.tap("康复训练 第1课");
        driver.settle(100);
        // 100 ms is enough for the route from the tapped row to bring up the player.
        assertTrue(driver.describe(), driver.current() instanceof SimplePlayer);
        assertEquals("https://media.example/videos/rehab1.mp4", ((SimplePlayer) driver.current()).videoPath);
        // The id handed to the player must be the tapped lesson's id, 1, not some other value from
        // the row.
        assertEquals("its id keeps its place", 1, ((SimplePlayer) driver.current()).videoId);
    }
}
