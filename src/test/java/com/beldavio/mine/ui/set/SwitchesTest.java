/*
 * Opens the privacy, push and test switch screens by route and checks where each toggle's state
 * ends up. The privacy switch is read from and written to the fake server and changes which posts
 * other patients see. The push and test switches are stored locally in MMKV.
 */
package com.beldavio.mine.ui.set;

import static com.beldavio.ServerRule.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.Switch;

import com.alibaba.android.arouter.launcher.ARouter;
import com.beldavio.ScreenDriver;
import com.beldavio.ServerRule;
import com.beldavio.login.ui.AgreementActivity;
import com.beldavio.mine.MinePatients;
import com.beldavio.plaza.PlazaClient;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import unnamed.MMKVHelper;

/** The privacy, push and test switches (no entry opens them; reached by route). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h731dp-xhdpi")
public class SwitchesTest {
    @Rule
    public final ServerRule serverRule = new ServerRule();
    private final ScreenDriver driver = new ScreenDriver();

    /**
     * Starts a host activity and routes to the given path, because these screens have no entry in
     * the app's menus.
     */
    private void open(String path) {
        Activity from = driver.start(AgreementActivity.class);
        ARouter.getInstance().build(path).navigation(from);
        driver.settle(100);
    }

    /** The switch shows the server's setting; turned off, my posts leave everyone else's feed. */
    @Test
    public void privacySwitchOffHidesMyPostsFromOthers() throws Exception {
        MinePatients.loggedInWithBaseInfo(serverRule.server, "13400000011", "晨光");
        // The post is published through a plaza client logged in as the same patient, so it
        // belongs to that patient.
        new PlazaClient(serverRule.server, "13400000011").publish("only for me");
        PlazaClient other = new PlazaClient(serverRule.server, "13400000012");
        // Before the switch changes, another patient's feed shows the one post.
        assertEquals(1, other.allPosts().size());
        open("/mine/PrivacySettingActivity");
        // The switch starts checked only after the server's privacy setting has loaded.
        await(() -> ((Switch) driver.find("logSwitch")).isChecked());
        driver.tap("logSwitch");
        // Polls the server's privacy setting until the toggle has been saved as closed.
        await(() -> !bbsOpen());
        assertFalse(bbsOpen());
        assertEquals("hidden from others", 0, other.allPosts().size());
        // The author still sees the post in their own feed.
        assertEquals("shown to me", 1, new PlazaClient(serverRule.server, "13400000011").allPosts().size());
    }

    /**
     * Reads bbsOpen from the server with the stored session and rethrows any failure unchecked, so
     * the helper can be used inside the await condition.
     */
    private boolean bbsOpen() {
        try {
            return MinePatients.post(serverRule.server, "beldavio-zyxq-api/edocyundtx-bbs/privacy/get", null).get("bbsOpen").getAsBoolean();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Turning push off is remembered (and handed to the push service, /jpush/push: needs the web/misc area). */
    @Test
    public void pushSwitchIsRemembered() {
        open("/mine/MsgNoticeSetActivity");
        assertTrue(((Switch) driver.find("noticeSwitch")).isChecked());
        driver.tap("noticeSwitch");
        // The read defaults to true, so false can only come from a value the tap stored.
        assertFalse(MMKVHelper.getInstance().getKV().decodeBool("isJpushNoticeEnable", true));
    }

    /** A debug switch is stored. */
    @Test
    public void testSwitchIsStored() {
        open("/mine/TestSettingActivity");
        driver.tap("img11");
        // The read defaults to false, so true shows that the tap stored the debug flag.
        assertTrue(MMKVHelper.getInstance().getKV().decodeBool("test_isCheckResolution", false));
    }
}
