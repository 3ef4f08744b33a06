package com.beldavio.mine.ui.notice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;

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

/** NONE-4: a system message with a newer version offers the upgrade. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h731dp-xhdpi")
public class MsgDetailsActivityTest {
    @Rule
    public final ServerRule serverRule = new ServerRule();
    private final ScreenDriver driver = new ScreenDriver();

    @Test
    public void newerVersionOffersTheUpgrade() throws Exception {
        MinePatients.loggedInWithBaseInfo(serverRule.server, "13400000012", "晨光");
        MessageInfoDTO info = new Gson().fromJson(
                "{\"noticeData\":{\"title\":\"新版本上线\",\"content\":\"优化体验\"},\"versionData\":{\"version\":\"1.1.0\"}}",
                MessageInfoDTO.class);
        Activity from = driver.start(AgreementActivity.class);
        ARouter.getInstance().build("/mine/MsgDetailsActivity").withParcelable("messageInfo", info).navigation(from);
        driver.settle(100);
        assertNotNull(driver.describe(), driver.find("新版本上线"));
        assertNotNull(driver.find("优化体验"));
        assertEquals("1.1.0", ((android.widget.TextView) driver.find("tvVersion")).getText().toString());
        assertNotNull("upgrade offered", driver.find("tvUpgradeNow"));
    }
}
