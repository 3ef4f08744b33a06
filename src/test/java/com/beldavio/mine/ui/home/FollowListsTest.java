/*
 * Drives the follow, fan and my-posts screens against the fake server from ServerRule and checks
 * what each screen shows and what it changes on the server. Each test first builds the accounts it
 * needs through MinePatients, and the account logged in last is the one whose session and patient
 * id SPManager holds. The test then starts AgreementActivity as a host and routes to the screen
 * under test. Because the lists load asynchronously, each check waits on a visible label before it
 * asserts.
 */
package com.beldavio.mine.ui.home;

import static com.beldavio.ServerRule.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.beldavio.ScreenDriver;
import com.beldavio.ServerRule;
import com.beldavio.login.ui.AgreementActivity;
import com.beldavio.mine.MinePatients;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import unnamed.MineRouter;
import unnamed.SPManager;

/**
 * The accounts I follow, my fans, my posts. The relation endpoints and the embedded posts feed belong
 * to the plaza area: these pass once it is merged.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h731dp-xhdpi")
public class FollowListsTest {
    @Rule
    public final ServerRule serverRule = new ServerRule();
    /**
     * A fresh driver per test instance, so screens started by one test do not leak into the next.
     */
    private final ScreenDriver driver = new ScreenDriver();

    /** Two patients: A (logged in at the end) and B; returns B's id. */
    private String followedBy(String aPhone) throws Exception {
        // B is created first and its id is read at once, before A's login replaces the stored
        // session and patient id.
        MinePatients.loggedInWithBaseInfo(serverRule.server, "13400000006", "清风");
        String b = SPManager.INSTANCE.getPatientId();
        MinePatients.loggedInWithBaseInfo(serverRule.server, aPhone, "晨光");
        return b;
    }

    /** Someone I followed (on the plaza) is listed; unfollowing marks the row. */
    @Test
    public void followedAccountsCanBeUnfollowed() throws Exception {
        String b = followedBy("13400000005");
        // Sent with A's session, because A logged in last, so A follows B on the server before the
        // list screen loads.
        MinePatients.post(serverRule.server, "beldavio-zyxq-api/edocyundtx-bbs/relation/focus",
                "{\"staredPatientId\":\"" + b + "\",\"status\":\"1\"}");
        Activity from = driver.start(AgreementActivity.class);
        // The list is keyed by the logged-in patient's id, which is A's at this point.
        ARouter.getInstance().build("/mine/PayAttentionToActivity").withString("patientId", SPManager.INSTANCE.getPatientId()).navigation(from);
        driver.settle(100);
        await(() -> driver.find("清风") != null);
        // Tapping the followed-state button on B's row unfollows B, and the row's button then
        // shows the plain follow label.
        driver.tap("已关注");
        await(() -> driver.find("关注") != null);
        // The server's relation count confirms that the unfollow reached it: A follows no one, so
        // starsCount is 0.
        assertEquals(0, MinePatients.post(serverRule.server,
                "beldavio-zyxq-api/edocyundtx-bbs/relation/count?patientId=" + SPManager.INSTANCE.getPatientId(), null).get("starsCount").getAsInt());
    }

    /** Each fan is listed (a row each) and can be followed back. */
    @Test
    public void aFanCanBeFollowedBack() throws Exception {
        // A's id must be read right after A's own login, before the fans log in and replace it.
        MinePatients.loggedInWithBaseInfo(serverRule.server, "13400000007", "晨光");
        String a = SPManager.INSTANCE.getPatientId();
        for (String[] fan : new String[][] {{"13400000008", "清风"}, {"13400000010", "明月"}}) {
            // Each fan logs in as itself, so the follow posted next is made in that fan's name.
            MinePatients.loggedInWithBaseInfo(serverRule.server, fan[0], fan[1]);
            MinePatients.post(serverRule.server, "beldavio-zyxq-api/edocyundtx-bbs/relation/focus",
                    "{\"staredPatientId\":\"" + a + "\",\"status\":\"1\"}");
        }
        // A logs in again because the loop left the last fan's session stored, and the fan list
        // must be loaded as A.
        MinePatients.loggedInWithBaseInfo(serverRule.server, "13400000007", "晨光");
        Activity from = driver.start(AgreementActivity.class);
        ARouter.getInstance().build("/mine/FanActivity").withString("patientId", a).navigation(from);
        driver.settle(100);
        await(() -> driver.find("清风") != null && driver.find("明月") != null);
        assertTrue(driver.describe(), driver.find("清风") != null && driver.find("明月") != null);
        // Following a fan back turns that row's state into the mutual-follow label that is awaited
        // next.
        driver.tap("回关");
        await(() -> driver.find("互相关注") != null);
        assertTrue(driver.describe(), driver.find("互相关注") != null);
    }

    /** My posts screen hosts the plaza feed of my posts. */
    @Test
    public void myPostsHostsTheFeed() throws Exception {
        MinePatients.loggedInWithBaseInfo(serverRule.server, "13400000009", "晨光");
        driver.start(AgreementActivity.class);
        MineRouter.INSTANCE.openMePublish();
        driver.settle(100);
        MePublishActivity screen = (MePublishActivity) driver.current();
        // The feed is hosted as a fragment in the container view, so a non-null lookup shows it
        // was attached.
        assertTrue(screen.getSupportFragmentManager().findFragmentById(unnamed.R.id.container) != null);
        assertEquals("我的发布", ((TextView) driver.find("tv_title_text")).getText().toString());
        // A newly created account has no posts, so the feed ends on its empty-state label.
        await(() -> driver.find("暂无内容") != null);
        assertTrue("no posts yet: " + driver.describe(), driver.find("暂无内容") != null);
    }
}
