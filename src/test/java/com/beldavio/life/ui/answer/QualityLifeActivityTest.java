/*
 * Drives the chat-style questionnaire, routed with questionType 1, through Robolectric against the
 * test server, tapping each answer as the chat shows it. Before each test a fixed phone logs in,
 * so the token and patient id are in SPManager before the screen asks the server for anything. The
 * first test checks the answer ids in the committed record. The second leaves halfway and reopens,
 * then checks that the earlier answer comes back and that only one record is committed.
 */
package com.beldavio.life.ui.answer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.alibaba.android.arouter.launcher.ARouter;
import com.beldavio.ScreenDriver;
import com.beldavio.ServerRule;
import com.beldavio.life.ui.result.QualityLifeResultActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.Map;

import unnamed.SPManager;

/** The chat-style quality-of-life questionnaire, from its route to the result. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h731dp-xhdpi")
public class QualityLifeActivityTest {
    private static final String PHONE = "13400000091";
    @Rule
    public final ServerRule serverRule = new ServerRule();
    private final ScreenDriver driver = new ScreenDriver();

    @Before
    public void logIn() {
        SPManager.INSTANCE.setToken(serverRule.server.logIn(PHONE));
        SPManager.INSTANCE.setPatientId(serverRule.server.patientIdOf(PHONE));
    }

    /** Lets the chat's clock run (typing, scrolling, the server) until the key shows (at most 20 s of it). */
    private void waitFor(String key) throws InterruptedException {
        // Each round sleeps 10 ms of real time so server replies on other threads can land, then
        // settles 100 ms of the chat's clock. 200 rounds give the 20 s bound. The find check runs
        // before each round, so a key already on screen costs no waiting.
        for (int i = 0; i < 200 && driver.find(key) == null; i++) {
            Thread.sleep(10);
            driver.settle(100);
        }
        // The check runs again after the loop and dumps the screen on failure, so a timeout
        // reports what was visible.
        assertNotNull(key + " not shown:\n" + driver.describe(), driver.find(key));
    }

    private void answer(String option) throws InterruptedException {
        waitFor(option);
        assertTrue(driver.tap(option));
    }

    @Test
    public void answeredThroughTheChatTheRecordIsCommittedAndItsResultOpens() throws Exception {
        ARouter.getInstance().build("/life/QualityLifeActivity").withInt("questionType", 1).navigation();
        // 'Start' and 'Continue' only move the chat on; the other four taps are the answers
        // checked below.
        answer("Start");
        answer("A little");
        answer("Quite a bit");
        answer("Continue");
        answer("Not at all");
        answer("6");

        waitFor("Emotional functioning");
        assertTrue(driver.current() instanceof QualityLifeResultActivity);
        List<Map<String, String>> committed = serverRule.server.life.committed(PHONE);
        assertEquals(1, committed.size());
        // Each answer id is the question key plus '-a' and an option number, as these checks
        // expect: 'A little' is a2, 'Quite a bit' a3, 'Not at all' a1 and '6' a6. No qol-3 key is
        // checked.
        assertEquals("qol-1-a2", committed.get(0).get("qol-1"));
        assertEquals("qol-2-a3", committed.get(0).get("qol-2"));
        assertEquals("qol-4-a1", committed.get(0).get("qol-4"));
        assertEquals("qol-5-a6", committed.get(0).get("qol-5"));
    }

    @Test
    public void leftHalfwayTheQuestionnaireResumesWhereItStopped() throws Exception {
        ARouter.getInstance().build("/life/QualityLifeActivity").withInt("questionType", 1).navigation();
        answer("Start");
        answer("A little");
        waitFor("Quite a bit");
        // Backing out while the next question is on screen asks for confirmation; 'Leave' closes
        // the chat and leaves no screen.
        driver.back();
        answer("Leave");
        driver.settle(0);
        assertEquals(null, driver.current());

        ARouter.getInstance().build("/life/QualityLifeActivity").withInt("questionType", 1).navigation();
        // The reopened chat skips 'Start' and shows the second question, with the first answer
        // already in the chat.
        waitFor("Did you feel tense?");
        assertNotNull("the earlier answer", driver.find("A little"));
        answer("Quite a bit");
        answer("Continue");
        answer("Not at all");
        answer("6");

        waitFor("Emotional functioning");
        List<Map<String, String>> committed = serverRule.server.life.committed(PHONE);
        // The resumed run commits one record, not two, and it holds the answer given before
        // leaving.
        assertEquals(1, committed.size());
        assertEquals("qol-1-a2", committed.get(0).get("qol-1"));
        assertEquals("qol-2-a3", committed.get(0).get("qol-2"));
    }
}
