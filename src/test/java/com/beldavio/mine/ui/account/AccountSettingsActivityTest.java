/*
 * Tests the account settings screen with ScreenDriver and the stub server. One patient is prepared
 * with base info and the nickname 晨光, opened through RouteHelper's edit entry and renamed through
 * the nickname screen, and the new name is checked both on the profile and on the server. Another,
 * logged in without base info, is routed to the screen directly and must see the masked phone.
 */
package com.beldavio.mine.ui.account;

import static com.beldavio.ServerRule.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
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

import unnamed.RouteHelper;
import unnamed.SPManager;

/** The profile screen shows the server's profile; a new nickname is saved and shown. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h731dp-xhdpi")
public class AccountSettingsActivityTest {
    @Rule
    public final ServerRule serverRule = new ServerRule();
    private final ScreenDriver driver = new ScreenDriver();

    @Test
    public void aNewNicknameIsSavedAndShown() throws Exception {
        // Posts straight to the stub what the first steps would send and stores the patient as the
        // home sync would.
        MinePatients.loggedInWithBaseInfo(serverRule.server, "13400000002", "晨光");
        driver.start(AgreementActivity.class);
        RouteHelper.INSTANCE.goToEditInfo();
        // A short settle lets the routed screen start before it is read as current.
        driver.settle(100);
        Activity profile = driver.current();
        assertTrue(driver.describe(), profile instanceof AccountSettingsActivity);
        // The nickname is shown only after the server answers, so the text is polled rather than
        // read at once.
        await(() -> "晨光".equals(((TextView) profile.findViewById(unnamed.R.id.tvNickName)).getText().toString()));
        assertNull("the edit entry hides the phone row", driver.find("llPhoneNumber"));

        driver.tap("llNickName");
        assertTrue(driver.current() instanceof NickNameActivity);
        assertEquals("handed the current nickname", "晨光", ((TextView) driver.find("etNickName")).getText().toString());
        driver.type("etNickName", "清风");
        driver.tap("tvSave");
        // Saving returns to the same profile instance, which then shows the new name; the server's
        // copy is checked last.
        await(() -> driver.current() == profile);
        await(() -> "清风".equals(((TextView) profile.findViewById(unnamed.R.id.tvNickName)).getText().toString()));
        assertEquals("清风", MinePatients.post(serverRule.server, "beldavio-zyxq-api/edocyundtx-patient/patient/getPatientInfo", null).get("nickName").getAsString());
    }

    /** A patient who has not filled in step one sees the account screen with their phone. */
    @Test
    public void aPatientWithoutBaseInfoSeesTheirAccount() throws Exception {
        SPManager.INSTANCE.setToken(serverRule.server.logIn("13400000003"));
        Activity from = driver.start(AgreementActivity.class);
        ARouter.getInstance().build("/mine/AccountSettingsActivity").navigation(from);
        // settle runs inside the condition, because the phone appears only after the looper
        // handles the server's answer.
        await(() -> {
            driver.settle(0);
            // The phone is shown with its middle four digits masked: 13400000003 becomes
            // 134****0003.
            return driver.find("134****0003") != null;
        });
        assertTrue(driver.describe(), driver.current() instanceof AccountSettingsActivity);
        assertTrue(driver.describe(), driver.find("134****0003") != null);
    }
}
