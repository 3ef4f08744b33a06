/*
 * Walks the SMS-code login against the test server. It requests a code, fails once with a
 * different code, logs in with the right one, then enters invite codes until the patient moves on
 * to profile step one. lastSmsCode gives the code the server sent, and addInviteCode registers a
 * valid invite code with its source. SPManager state is checked after each step.
 */
package com.beldavio.login.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.beldavio.ScreenDriver;
import com.beldavio.ServerRule;
import com.beldavio.mycommon.entity.response.PatientInfoEntity;
import com.beldavio.stub.StubServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import unnamed.SPManager;

/** SMS-code login against the server stand-in, then the invite code. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h731dp-xhdpi")
public class LoginActivityTest {
    private static final String PHONE = "13800000000";
    @Rule
    public final ServerRule serverRule = new ServerRule();
    private final StubServer server = serverRule.server;
    private final ScreenDriver driver = new ScreenDriver();

    /** Waits for the server's answer to reach the main thread. */
    private void settle() {
        // Twenty settles of 50 ms give server replies up to 1 s of main-thread time to arrive.
        for (int i = 0; i < 20; i++) driver.settle(50);
    }

    private void logIn(String code) {
        driver.type("etCode", code);
        driver.tap("tvLogin");
        settle();
    }

    @Test
    public void loginStoresTheSessionAndTheInviteCodeGoesOn() {
        driver.start(LoginActivity.class);
        driver.type("etPhone", PHONE);
        driver.tap("tvGetCode");
        settle();
        String code = server.lastSmsCode(PHONE);
        assertEquals(6, code.length());

        // This picks a code sure to differ from the real one: 111111 when the real code is 000000,
        // otherwise 000000.
        logIn(code.equals("000000") ? "111111" : "000000");
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        assertTrue(driver.current() instanceof LoginActivity);
        // A failed login leaves the token empty and the login screen in place.
        assertEquals("", SPManager.INSTANCE.getToken());

        logIn(code);
        assertTrue(SPManager.INSTANCE.getToken().length() > 0);
        assertEquals(PHONE, SPManager.INSTANCE.getCurrentUserPhone());
        // After login, invite is 1 and the invite code screen is open; it becomes 2 once a valid
        // code is accepted.
        assertEquals(1, SPManager.INSTANCE.getPatientInfo().getInvite());
        assertTrue(driver.current() instanceof InviteCodeActivity);

        // Typing all six digits at once sends the code. 999999 is not registered, so only a toast
        // follows.
        driver.type("et_code", "999999");
        settle();
        assertEquals("Invalid invite code", ShadowToast.getTextOfLatestToast());
        assertTrue(driver.current() instanceof InviteCodeActivity);

        server.addInviteCode("246810", 3);
        // The six digits are deleted and five are typed one by one. Invite staying at 1 shows that
        // an incomplete code is not sent.
        driver.delete("et_code", 6);
        for (char digit : "24681".toCharArray()) driver.type("et_code", String.valueOf(digit));
        settle();
        assertEquals("an incomplete code is not sent", 1, SPManager.INSTANCE.getPatientInfo().getInvite());
        // The sixth digit completes 246810 and sends it. The patient takes invite 2 and the source
        // 3 given to addInviteCode.
        driver.type("et_code", "0");
        settle();
        PatientInfoEntity patient = SPManager.INSTANCE.getPatientInfo();
        assertEquals(2, patient.getInvite());
        assertEquals(3, patient.getSource());
        assertTrue("the flow goes on to profile step one",
                driver.current() instanceof com.beldavio.patient.ui.add.PatientAddStepOneActivity);
    }
}
