/*
 * Covers the notice detail screen in two ways. The first test builds a MessageInfoDTO from inline
 * JSON and passes it straight to the route as a parcelable. The second test goes through the
 * notice list, where a row comes from the fake server and tapping it opens the detail. The detail
 * shows the notice text and a version, and it offers an upgrade button only when that version is
 * newer than the installed one. Going back from the detail must clear the row's unread mark.
 */
package com.beldavio.mine.ui.notice;

import static com.beldavio.ServerRule.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.beldavio.ScreenDriver;
import com.beldavio.ServerRule;
import com.beldavio.login.ui.AgreementActivity;
import com.beldavio.mine.MinePatients;
import com.beldavio.mycommon.entity.response.MessageInfoDTO;
import com.google.gson.Gson;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;


/** A notice in my notice list opens its detail with the newest version and the upgrade; an installed newest version offers none. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h731dp-xhdpi")
public class MsgDetailsActivityTest {
    @Rule
    public final ServerRule serverRule = new ServerRule();
    private final ScreenDriver driver = new ScreenDriver();

    @Test
    public void theInstalledNewestVersionOffersNoUpgrade() throws Exception {
        MinePatients.loggedInWithBaseInfo(serverRule.server, "13400000012", "晨光");
        // Gson fills only the notice and version parts; version 1.0.0 is treated here as the
        // installed one, so the screen reports it as current.
        MessageInfoDTO info = new Gson().fromJson(
                "{\"noticeData\":{\"title\":\"新版本上线\",\"content\":\"优化体验\"},\"versionData\":{\"version\":\"1.0.0\"}}",
                MessageInfoDTO.class);
        Activity from = driver.start(AgreementActivity.class);
        ARouter.getInstance().build("/mine/MsgDetailsActivity").withParcelable("messageInfo", info).navigation(from);
        driver.settle(100);
        assertNotNull(driver.describe(), driver.find("当前已是最新版本"));
        assertEquals("1.0.0", ((android.widget.TextView) driver.find("tvVersion")).getText().toString());
        // A null lookup means the upgrade button is absent from the view tree, not just disabled.
        assertNull("no upgrade offered", driver.find("tvUpgradeNow"));
    }

    @Test
    public void aNoticeOpensItsDetail() throws Exception {
        MinePatients.loggedInWithBaseInfo(serverRule.server, "13400000013", "晨光");
        Activity from = driver.start(AgreementActivity.class);
        ARouter.getInstance().build("/mine/NoticeActivity").navigation(from);
        driver.settle(100);
        await(() -> driver.find("服务说明") != null);
        View row = driver.find("服务说明");
        assertNotNull(driver.describe(), row);
        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        row.performClick();
        driver.settle(100);
        assertTrue(driver.describe(), driver.current() instanceof MsgDetailsActivity);
        assertNotNull(driver.find("每天完成任务可为生命树积累能量，能量攒满结出果实。"));
        assertNotNull(driver.find("发现新版本"));
        // The server's notice carries version 1.1.0, newer than the installed one, so the detail
        // shows the new-version heading and the upgrade button.
        assertEquals("1.1.0", ((android.widget.TextView) driver.find("tvVersion")).getText().toString());
        assertNotNull("the newest release offered", driver.find("tvUpgradeNow"));
        driver.tap("tvUpgradeNow");
        // The driver's description lists the intent that was fired, and the APK MIME type in it
        // shows that the downloaded package was handed to an installer.
        assertTrue("the package goes to the installer", driver.describe().contains("(application/vnd.android.package-archive)"));
        driver.back();
        // Back on the list, the row is reloaded as read, so its unread marker is gone from the
        // tree.
        await(() -> driver.find("ivUnRead") == null);
        assertNull("the read notice shows as read", driver.find("ivUnRead"));
    }
}
