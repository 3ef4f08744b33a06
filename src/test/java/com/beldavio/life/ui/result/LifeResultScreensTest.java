/*
 * Opens each result screen by route with only the recordId that addCommitted returns, so the
 * screen has to load the record from the server itself. One quality-of-life record is checked for
 * its domain scores and one anxiety record for its level text.
 */
package com.beldavio.life.ui.result;

import static com.beldavio.life.LifeScreens.waitFor;
import static org.junit.Assert.assertNotNull;

import com.alibaba.android.arouter.launcher.ARouter;
import com.beldavio.ScreenDriver;
import com.beldavio.ServerRule;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import unnamed.SPManager;

/** The results of a committed record, loaded by its id. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h731dp-xhdpi")
public class LifeResultScreensTest {
    private static final String PHONE = "13400000024";
    @Rule
    public final ServerRule serverRule = new ServerRule();
    private final ScreenDriver driver = new ScreenDriver();

    @Before
    public void logIn() {
        SPManager.INSTANCE.setToken(serverRule.server.logIn(PHONE));
        SPManager.INSTANCE.setPatientId(serverRule.server.patientIdOf(PHONE));
    }

    @Test
    public void aQualityOfLifeRecordShowsItsDomainScores() throws Exception {
        // The returned id is the only link between the seeded record and the screen.
        String id = serverRule.server.life.addCommitted(PHONE, "qol", 0, 3, 1, 6);
        ARouter.getInstance().build("/life/QualityLifeResultActivity").withString("recordId", id).navigation();
        waitFor(driver, "Physical functioning");
        // The answers 0, 3, 1 and 6 are expected to give the scores 100, 0 and 67. The screen dump
        // goes into the failure message.
        for (String score : new String[]{"100", "0", "67"}) {
            assertNotNull(score + "\n" + driver.describe(), driver.find(score));
        }
    }

    @Test
    public void anAnxietyRecordShowsItsLevel() throws Exception {
        // Five 3s and two 0s are expected to read as severe.
        String id = serverRule.server.life.addCommitted(PHONE, "gad", 3, 3, 3, 3, 3, 0, 0);
        ARouter.getInstance().build("/life/SelfAssessmentResultActivity").withString("recordId", id).navigation();
        waitFor(driver, "You have severe anxiety. Please talk with your doctor soon.");
    }
}
