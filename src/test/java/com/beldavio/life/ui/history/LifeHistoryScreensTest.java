/*
 * Checks two routed screens against the test server. The anxiety results list is seeded with two
 * committed gad records, and a text page is built from its title and description extras. The list
 * test waits for both records' level texts, taps the first entry and expects the moderate record's
 * result screen. The text page test checks that its confirm button closes it.
 */
package com.beldavio.life.ui.history;

import static com.beldavio.life.LifeScreens.waitFor;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.alibaba.android.arouter.launcher.ARouter;
import com.beldavio.ScreenDriver;
import com.beldavio.ServerRule;
import com.beldavio.life.ui.result.SelfAssessmentResultNActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import unnamed.SPManager;

/** The anxiety history and the static text page. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h731dp-xhdpi")
public class LifeHistoryScreensTest {
    private static final String PHONE = "13400000023";
    @Rule
    public final ServerRule serverRule = new ServerRule();
    private final ScreenDriver driver = new ScreenDriver();

    @Before
    public void logIn() {
        SPManager.INSTANCE.setToken(serverRule.server.logIn(PHONE));
        SPManager.INSTANCE.setPatientId(serverRule.server.patientIdOf(PHONE));
    }

    @Test
    public void theAnxietyHistoryListsTheResultsAndOpensOne() throws Exception {
        // Each gad record has seven values, matching the self-test's seven questions. The first
        // set is expected to read as minimal; the second, added later, as moderate.
        serverRule.server.life.addCommitted(PHONE, "gad", 0, 0, 0, 0, 0, 1, 1);
        serverRule.server.life.addCommitted(PHONE, "gad", 2, 2, 2, 2, 2, 1, 1);
        ARouter.getInstance().build("/life/SelfAssessmentResultsActivity").navigation();
        waitFor(driver, "You have moderate anxiety. Consider talking with your doctor.");
        waitFor(driver, "Your anxiety is minimal. Keep up your good habits.");
        // The first cclContext found is expected to be the newer record, so the result it opens
        // must show the moderate text.
        assertTrue("the newest first", driver.tap("cclContext"));
        // tvCongratulations is waited for as a view key, so the result screen is known to be up
        // before its level text is checked.
        waitFor(driver, "tvCongratulations");
        assertTrue(driver.current() instanceof SelfAssessmentResultNActivity);
        waitFor(driver, "You have moderate anxiety. Consider talking with your doctor.");
    }

    @Test
    public void theTextPageShowsItsTitleAndText() throws Exception {
        // The page shows the two extras exactly as passed.
        ARouter.getInstance().build("/life/SelfAssessmentResultsDetailActivity")
                .withString("mTitle", "About the test").withString("mDesc", "Seven questions on the last two weeks.").navigation();
        waitFor(driver, "About the test");
        waitFor(driver, "Seven questions on the last two weeks.");
        assertTrue(driver.tap("tvDialogConfirm"));
        // Confirming finishes the page; started alone, it leaves no screen.
        assertNull(driver.current());
    }
}
