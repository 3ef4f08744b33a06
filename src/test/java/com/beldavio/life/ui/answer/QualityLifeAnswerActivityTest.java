/*
 * Drives the page-by-page questionnaire, opened from the home page or from a route, through its
 * guide, intro pages and result against the test server. Each answer step waits for the numbered
 * question, taps an option, then taps civNextQuestion. Between the second and third questions an
 * introduction screen needs cclAnswer before answering goes on. The long test checks the
 * empty-answer toast, the progress label, the four domain scores on the result screen and the
 * committed answer ids.
 */
package com.beldavio.life.ui.answer;

import static com.beldavio.life.LifeScreens.homePageAsks;
import static com.beldavio.life.LifeScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;


import com.beldavio.ScreenDriver;
import com.alibaba.android.arouter.launcher.ARouter;
import com.beldavio.ServerRule;
import com.beldavio.life.ui.result.QualityLifeResultNActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

import unnamed.SPManager;

/** The quality-of-life questionnaire from the home page to its result. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h731dp-xhdpi")
public class QualityLifeAnswerActivityTest {
    private static final String PHONE = "13400000021";
    @Rule
    public final ServerRule serverRule = new ServerRule();
    private final ScreenDriver driver = new ScreenDriver();

    @Before
    public void logIn() {
        SPManager.INSTANCE.setToken(serverRule.server.logIn(PHONE));
        SPManager.INSTANCE.setPatientId(serverRule.server.patientIdOf(PHONE));
    }

    /** The home page asks for the questionnaire: the guide shows its introduction. */
    private void openFromTheHomePage() throws Exception {
        // The guide's introduction text is the sign that the screen opened by the home page is up.
        homePageAsks(driver, "answerTheQuestions");
        waitFor(driver, "These questions ask how you have been during the past week.");
    }

    private void answer(String question, String option) throws InterruptedException {
        waitFor(driver, question);
        assertTrue(driver.tap(option));
        // Next only counts once an option is chosen, so the option tap must come first.
        assertTrue(driver.tap("civNextQuestion"));
    }

    @Test
    public void theHomePageOpensTheGuideOfANewRecord() throws Exception {
        openFromTheHomePage();
        assertTrue(driver.current() instanceof QualityLifeGuideActivity);
        assertNotNull(driver.find("Start"));
    }

    @Test
    public void answeredToTheEndTheRecordIsCommittedAndItsDomainScoresShow() throws Exception {
        openFromTheHomePage();
        assertTrue(driver.tap("cclAnswer"));
        waitFor(driver, "1.Do you have any trouble taking a long walk?");
        // There are four questions, so the first page shows 1/4.
        assertNotNull("progress", driver.find("1/4"));

        // This tap is meant to fail: with nothing chosen it only raises the 'Please choose an
        // answer' toast and stays on question one.
        driver.tap("civNextQuestion");
        assertEquals("no answer chosen yet", "Please choose an answer", ShadowToast.getTextOfLatestToast());

        answer("1.Do you have any trouble taking a long walk?", "A little");
        answer("2.Did you feel tense?", "Quite a bit");
        // After question two the flow moves to QualityLifeIntroduceActivity; its cclAnswer leads
        // back to questions three and four.
        waitFor(driver, "The next questions are about your daily life.");
        assertTrue(driver.current() instanceof QualityLifeIntroduceActivity);
        assertTrue(driver.tap("cclAnswer"));
        answer("3.Were you limited in doing your work or other daily activities?", "Not at all");
        answer("4.How would you rate your overall quality of life during the past week?", "6");

        waitFor(driver, "Emotional functioning");
        assertTrue(driver.current() instanceof QualityLifeResultNActivity);
        // The answers a2, a3, a1 and a6, the same as in the chat test, are expected to show 67,
        // 33, 100 and 83 as domain scores. describe() is printed when one is missing.
        for (String score : new String[]{"67", "33", "100", "83"}) {
            assertNotNull(score + "\n" + driver.describe(), driver.find(score));
        }
        List<Map<String, String>> committed = serverRule.server.life.committed(PHONE);
        assertEquals(1, committed.size());
        assertEquals("qol-1-a2", committed.get(0).get("qol-1"));
        // Only the first and last answer ids are checked here.
        assertEquals("qol-5-a6", committed.get(0).get("qol-5"));
    }

    @Test
    public void aPushAskingForTheAssessmentOpensTheGuideOfANewRecord() throws Exception {
        // The route opened by a push needs no extras and still reaches the guide.
        ARouter.getInstance().build("/life/AnswerQuestionActivity").navigation();
        waitFor(driver, "These questions ask how you have been during the past week.");
        assertTrue(driver.current() instanceof QualityLifeGuideActivity);
    }
}
