/*
 * Seeds one committed quality-of-life record for a fixed phone, opens the records list from the
 * home page and taps the entry through to its score screen. Login and seeding both come before the
 * home page is asked, so the list's first load already sees the record.
 */
package com.beldavio.life.ui.history;

import static com.beldavio.life.LifeScreens.homePageAsks;
import static com.beldavio.life.LifeScreens.waitFor;
import static org.junit.Assert.assertTrue;


import com.beldavio.ScreenDriver;
import com.beldavio.ServerRule;
import com.beldavio.life.ui.result.QualityLifeResultActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import unnamed.SPManager;

/** The home page's "records" opens the completed assessments; one shows its scores. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h731dp-xhdpi")
public class HistoryRecordActivityTest {
    private static final String PHONE = "13400000026";
    @Rule
    public final ServerRule serverRule = new ServerRule();
    private final ScreenDriver driver = new ScreenDriver();

    @Test
    public void theCompletedAssessmentsOpenTheirScores() throws Exception {
        SPManager.INSTANCE.setToken(serverRule.server.logIn(PHONE));
        SPManager.INSTANCE.setPatientId(serverRule.server.patientIdOf(PHONE));
        // Four answer values for qol, the same count as the questionnaire's four questions. The
        // list names the entry by its assessment title.
        serverRule.server.life.addCommitted(PHONE, "qol", 0, 3, 1, 6);
        homePageAsks(driver, "viewRealmOfLiftRecords");
        waitFor(driver, "Quality-of-life assessment");
        assertTrue(driver.current() instanceof HistoryRecordActivity);
        // Tapping the title opens the record's QualityLifeResultActivity, known to be up once its
        // domain headings load.
        driver.tap("Quality-of-life assessment");
        waitFor(driver, "Emotional functioning");
        assertTrue(driver.current() instanceof QualityLifeResultActivity);
    }
}
