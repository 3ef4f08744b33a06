/*
 * Exercises the account security screen: changing the phone number and deleting the account. Both
 * steps are confirmed with an SMS code that the fake server records. The @Before method logs a
 * patient in, walks from settings to this screen and checks the masked phone number. Each test
 * then enters a code that is sure to be wrong, checks that nothing changed, clears the field and
 * enters the real code.
 */
package com.beldavio.mine.ui.security;

import static com.beldavio.ServerRule.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.beldavio.ScreenDriver;
import com.beldavio.ServerRule;
import com.beldavio.login.ui.AgreementActivity;
import com.beldavio.login.ui.LoginActivity;
import com.beldavio.mine.MinePatients;
import com.beldavio.mine.ui.phone.ModifyPhoneActivity;
import com.beldavio.mine.ui.phone.ModifyPhoneCodeActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import unnamed.SPManager;

/** Account security (settings → account): change the phone, delete the account; both need the SMS code. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h731dp-xhdpi")
public class AccountSecurityActivityTest {
    @Rule
    public final ServerRule serverRule = new ServerRule();
    private final ScreenDriver driver = new ScreenDriver();

    /**
     * Runs before each test and leaves AccountSecurityActivity on top, which both tests rely on.
     */
    @Before
    public void openAccountSecurity() throws Exception {
        MinePatients.loggedInWithBaseInfo(serverRule.server, "13400000003", "晨光");
        Activity from = driver.start(AgreementActivity.class);
        ARouter.getInstance().build("/mine/SettingActivity").navigation(from);
        driver.settle(100);
        driver.tap("llAccountSettings");
        assertTrue(driver.describe(), driver.current() instanceof AccountSecurityActivity);
        // The phone number is masked to its first three and last four digits, as 134****0003.
        assertEquals("134****0003", ((TextView) driver.find("tvPhone")).getText().toString());
    }

    /** The new phone's code moves the account there; a wrong code does not. */
    @Test
    public void phoneChangeNeedsTheNewPhonesCode() throws Exception {
        // The token is captured before the change so the test can show that a wrong code keeps the
        // session and the right code replaces it.
        String oldToken = SPManager.INSTANCE.getToken();
        driver.tap("llPhone");
        assertTrue(driver.current() instanceof ModifyPhoneActivity);
        driver.type("etPhone", "13500000003");
        driver.tap("tvGetCode");
        await(() -> driver.current() instanceof ModifyPhoneCodeActivity);
        // The fake server records the last code it sent per number, so the test reads the one sent
        // to the new phone.
        String code = serverRule.server.lastSmsCode("13500000003");
        assertNotNull("the code went to the new phone", code);

        // Chooses a six-digit code that differs from the real one: 111111 if the real code happens
        // to be 000000, otherwise 000000.
        driver.type("et_code", code.equals("000000") ? "111111" : "000000");
        await(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(driver.current() instanceof ModifyPhoneCodeActivity);
        assertEquals(oldToken, SPManager.INSTANCE.getToken());

        // Deletes the six wrong digits so the real code is typed into an empty field.
        driver.delete("et_code", 6);
        driver.type("et_code", code);
        await(() -> driver.current() instanceof AccountSecurityActivity);
        // A successful change issues a new session token.
        assertNotEquals(oldToken, SPManager.INSTANCE.getToken());
        assertEquals("135****0003", ((TextView) driver.find("tvPhone")).getText().toString());
        // The server-side profile is read with the stored new token, so it proves both the number
        // change and that the new session is valid.
        assertEquals("the new session works on the server", "13500000003",
                MinePatients.post(serverRule.server, "beldavio-zyxq-api/edocyundtx-patient/patient/getPatientInfo", null).get("phone").getAsString());
    }

    /** After confirming, the code sent to the phone deletes the account and ends the session; a wrong one does not. */
    @Test
    public void accountDeletionNeedsThePhonesCode() throws Exception {
        driver.tap("tvAccountLogOut");
        driver.tap("继续注销");
        assertTrue(driver.describe(), driver.current() instanceof AccountLogoutCodeActivity);
        // The code is sent as this screen opens, so the test waits for the server to record it
        // before reading it.
        await(() -> serverRule.server.lastSmsCode("13400000003") != null);
        String code = serverRule.server.lastSmsCode("13400000003");

        driver.type("et_code", code.equals("000000") ? "111111" : "000000");
        await(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(driver.current() instanceof AccountLogoutCodeActivity);

        driver.delete("et_code", 6);
        driver.type("et_code", code);
        // The right code brings up a final confirmation dialog; the second tap on the same label
        // confirms the deletion.
        await(() -> driver.dialog() != null);
        driver.tap("继续注销");
        await(() -> driver.current() instanceof LoginActivity);
        // Deletion clears the stored token to an empty string and the app returns to login.
        assertEquals("", SPManager.INSTANCE.getToken());
    }
}
