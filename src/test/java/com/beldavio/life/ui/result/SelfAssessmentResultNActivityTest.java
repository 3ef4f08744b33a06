/*
 * Runs the anxiety self-test the way the home screen's reminder starts it, answers all seven
 * questions, and checks the result level, the score and the committed record's type. A second test
 * opens the result screen directly with a parsed GadResultsDTO. It checks that the speech
 * synthesizer reads the result while the screen is up and stops once the screen is finished.
 * MainActivityV1 is started before each test so routed screens open over a running activity.
 */
package com.beldavio.life.ui.result;

import static com.beldavio.life.LifeScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.alibaba.android.arouter.launcher.ARouter;
import com.beldavio.ScreenDriver;
import com.beldavio.ServerRule;
import com.beldavio.main.ui.MainActivityV1;
import com.beldavio.mycommon.entity.response.GadResultsDTO;
import com.beldavio.mycommon.service.LifeQuestionService;
import com.google.gson.Gson;
import com.iflytek.cloud.SpeechSynthesizer;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import unnamed.SPManager;

/** The anxiety self-test, its result and the result read aloud. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h731dp-xhdpi")
public class SelfAssessmentResultNActivityTest {
    private static final String PHONE = "13400000022";
    @Rule
    public final ServerRule serverRule = new ServerRule();
    private final ScreenDriver driver = new ScreenDriver();

    @Before
    public void logIn() {
        SPManager.INSTANCE.setToken(serverRule.server.logIn(PHONE));
        SPManager.INSTANCE.setPatientId(serverRule.server.patientIdOf(PHONE));
        // Starting the home screen first gives the routed screens a running activity beneath them.
        driver.start(MainActivityV1.class);
    }

    @Test
    public void anxietyTestAnsweredToTheEndShowsTheLevelOfItsScore() throws Exception {
        // As the home screen's anxiety reminder starts it.
        LifeQuestionService service = (LifeQuestionService) ARouter.getInstance().build("/lifequestionservice/LifeQuestion").navigation();
        // getQolQuestion(1, ...) passes the question it fetches to the callback. The callback
        // opens the guide with type 1 and that question as mQuestionDTO.
        service.getQolQuestion(1, question -> ARouter.getInstance().build("/life/QualityLifeGuideActivity")
                .withInt("type", 1).withParcelable("mQuestionDTO", question).navigation());
        waitFor(driver, "Over the last two weeks, how often have you been bothered by the following problems?");
        assertTrue(driver.tap("cclAnswer"));
        for (int i = 1; i <= 7; i++) {
            // Each round waits for its own progress label, i/7, before tapping, so a tap never
            // lands on the previous page.
            waitFor(driver, i + "/7");
            assertTrue(driver.tap("Several days"));
            assertTrue(driver.tap("civNextQuestion"));
        }
        // Seven 'Several days' answers are expected to total 7, which reads as mild anxiety and
        // shows on the dial.
        waitFor(driver, "You have mild anxiety. Rest, exercise and talking with people you trust can help.");
        assertTrue(driver.current() instanceof SelfAssessmentResultNActivity);
        assertNotNull("the score on the dial", driver.find("7"));
        assertEquals("gad", serverRule.server.life.committed(PHONE).get(0).get("type"));
    }

    @Test
    public void theResultIsReadAloudUntilTheScreenCloses() throws Exception {
        // The DTO is parsed from JSON with Gson. Only its desc text is checked on screen; the
        // other fields just fill the parcel.
        GadResultsDTO result = new Gson().fromJson("{\"gadRecordId\":\"r1\",\"score\":12,\"day\":\"2026-12-01\",\"desc\":\"You have moderate anxiety.\"}", GadResultsDTO.class);
        ARouter.getInstance().build("/life/SelfAssessmentResultNActivity").withParcelable("mGadResult", result).navigation();
        waitFor(driver, "You have moderate anxiety.");
        assertTrue(driver.tap("llVoicePlay"));
        // Speech is checked only after a 300 ms settle, not straight after the tap.
        driver.settle(300);
        assertTrue("speaking", SpeechSynthesizer.getSynthesizer().isSpeaking());
        assertNotNull("the playing animation", driver.find("lavVoicePlaying"));

        assertTrue(driver.tap("cclFinish"));
        // The tap on cclFinish alone must stop the synthesizer, since no settle runs before this
        // check.
        assertFalse("silent once the screen is left", SpeechSynthesizer.getSynthesizer().isSpeaking());
    }
}
