/*
 * Walks a patient through the first onboarding form in a Robolectric run against the stub server
 * that ServerRule holds, with ScreenDriver tapping and typing by view name or text. The first test
 * enters from the invite-code screen: it checks the name-required toast, fills the form and checks
 * that the stored patient info's isFilled becomes 1 and that step two opens. The second test
 * enters from the home page's web bridge and checks that the form returns to the home. Each test
 * sets the token and patient info in SPManager before its first screen starts.
 */
package com.beldavio.patient.ui.add;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.beldavio.ScreenDriver;
import com.beldavio.ServerRule;
import com.beldavio.login.ui.InviteCodeActivity;
import com.beldavio.main.ui.MainActivityV1;
import com.beldavio.mine.MinePatients;
import com.beldavio.mycommon.entity.response.PatientInfoEntity;
import com.beldavio.stub.StubServer;
import com.beldavio.web.ui.tree.TreeGuideActivityTest;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import unnamed.SPManager;

/** After the invite code, the base info goes to the server and the login flow goes on to step two. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h731dp-xhdpi")
public class PatientAddStepOneActivityTest {
    @Rule
    public final ServerRule serverRule = new ServerRule();
    private final ScreenDriver driver = new ScreenDriver();

    /**
     * Does 20 rounds of a real 20 ms sleep followed by driver.settle(50), so work that waits on
     * wall-clock time and work the driver schedules can both move on between checks.
     */
    private void settle() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            Thread.sleep(20);
            driver.settle(50);
        }
    }

    @Test
    public void theBaseInfoIsStoredAndStepTwoFollows() throws Exception {
        // The token comes from the stub server's login for this phone; the empty PatientInfoEntity
        // means the isFilled value read at the end is the one the form stored.
        SPManager.INSTANCE.setToken(serverRule.server.logIn("13300000000"));
        SPManager.INSTANCE.setPatientInfo(new PatientInfoEntity());
        driver.start(InviteCodeActivity.class);
        // Types the seed invite code one digit at a time; no confirm is tapped, so the last digit
        // alone has to lead on to step one.
        for (char digit : StubServer.SEED_INVITE_CODE.toCharArray()) driver.type("et_code", String.valueOf(digit));
        settle();
        assertTrue(driver.current() instanceof PatientAddStepOneActivity);

        // Confirming with no name leaves the form open and shows the toast asserted below.
        driver.tap("tvConfirmRight");
        assertEquals("请输入姓名", ShadowToast.getTextOfLatestToast());

        driver.type("etName", "Wang");
        driver.type("etIDCard", "110101199001011234");
        driver.tap("tvSexMen");
        driver.tap("tvNicknameRandom");
        settle();
        // The random-nickname tap must have put some text in the nickname field after settling.
        assertFalse(((EditText) driver.find("etNickname")).getText().toString().isEmpty());

        driver.tap("tvConfirmRight");
        settle();
        assertEquals(1, SPManager.INSTANCE.getPatientInfo().getIsFilled());
        assertTrue(driver.describe(), driver.current() instanceof PatientAddStepTwoActivity);
    }

    /** Base info perfected from the home goes back to the home (an unpaid patient too, not to payment). */
    @Test
    public void perfectedFromTheHomeItGoesBackThere() throws Exception {
        // Sets the patient id and posts the invite check and case info straight to the server, so
        // the home starts with both already on record.
        SPManager.INSTANCE.setToken(serverRule.server.logIn("13300000001"));
        SPManager.INSTANCE.setPatientId(serverRule.server.patientIdOf("13300000001"));
        MinePatients.post(serverRule.server, "beldavio-zyxq-api/edocyundtx-patient/patient/checkInviteCode?inviteCode=" + StubServer.SEED_INVITE_CODE, null);
        MinePatients.post(serverRule.server, "beldavio-zyxq-api/edocyundtx-patient/patient/addPatientPathologicalInfoDTO",
                "{\"diseaseId\":\"1\",\"diseaseName\":\"乳腺癌\",\"confirmDate\":\"2024-03-05\"}");
        driver.start(MainActivityV1.class);
        // Makes the home's web page ask for "perfectBaseInfo" through the bridge on its decor
        // view, which opens the same base-info form.
        TreeGuideActivityTest.pageAsks(driver, TreeGuideActivityTest.bridge(driver.current().getWindow().getDecorView()), "perfectBaseInfo");
        settle();
        driver.type("etName", "Wang");
        driver.type("etIDCard", "110101199001011234");
        driver.tap("tvSexMen");
        driver.tap("tvNicknameRandom");
        settle();
        driver.tap("tvConfirmRight");
        settle();
        // The patient never paid, yet the form goes back to MainActivityV1 and not to payment.
        assertTrue(driver.describe(), driver.current() instanceof MainActivityV1);
    }
}
