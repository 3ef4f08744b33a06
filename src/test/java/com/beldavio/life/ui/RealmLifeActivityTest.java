/*
 * Logs a patient in on the test server, seeds committed quality-of-life assessments, opens the
 * trend screen by route and waits for the texts it shows. The @Before method stores the token and
 * the server's patient id for PHONE, so the screen's requests are made as that patient. The first
 * test seeds two assessments and expects both comparison texts and one chart point per assessment.
 * The second swipes the page area and expects the same page to stay. waitFor polls for up to about
 * five seconds before failing.
 */
package com.beldavio.life.ui;

import static com.beldavio.life.LifeScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.alibaba.android.arouter.launcher.ARouter;
import com.beldavio.ScreenDriver;
import com.beldavio.ServerRule;
import com.beldavio.life.R;
import com.github.mikephil.charting.charts.LineChart;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import unnamed.SPManager;

/** The quality-of-life trend tab (the side-effect tab: SpiritChatPickersTest). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h731dp-xhdpi")
public class RealmLifeActivityTest {
    /**
     * PHONE keys both the login and the seeded assessments, so the screen sees this patient's
     * data.
     */
    private static final String PHONE = "13400000025";
    @Rule
    public final ServerRule serverRule = new ServerRule();
    private final ScreenDriver driver = new ScreenDriver();

    @Before
    public void logIn() {
        SPManager.INSTANCE.setToken(serverRule.server.logIn(PHONE));
        SPManager.INSTANCE.setPatientId(serverRule.server.patientIdOf(PHONE));
    }

    @Test
    public void theTrendTabShowsEachDomainAgainstTheFirstAssessment() throws Exception {
        // Two committed assessments give the trend a first assessment to compare against and two
        // chart points.
        serverRule.server.life.addCommitted(PHONE, "qol", 3, 0, 0, 0);
        serverRule.server.life.addCommitted(PHONE, "qol", 0, 0, 0, 6);
        // The screen opens by route; the driver finds it as the current screen.
        ARouter.getInstance().build("/life/RealmLifeActivity").navigation();
        waitFor(driver, "Physical functioning");
        waitFor(driver, "Better than at your first assessment. Keep it up.");
        waitFor(driver, "About the same as at your first assessment.");
        LineChart chart = driver.current().findViewById(R.id.lineChart);
        // The first data set holds one entry per seeded assessment, here two.
        assertEquals("one point per assessment", 2, chart.getData().getDataSetByIndex(0).getEntryCount());
    }

    /** A swipe leaves the page as it is: the pages change only with the tabs above them. */
    @Test
    public void aSwipeStaysOnTheTab() throws Exception {
        // One assessment is enough for the first tab's text to show.
        serverRule.server.life.addCommitted(PHONE, "qol", 3, 0, 0, 0);
        ARouter.getInstance().build("/life/RealmLifeActivity").navigation();
        waitFor(driver, "Physical functioning");
        // The swipe targets the page area named cvpContent; the text must still be found
        // afterwards.
        driver.swipe("cvpContent");
        assertNotNull(driver.describe(), driver.find("Physical functioning"));
    }
}
