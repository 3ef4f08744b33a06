/*
 * Checks that the home page's treatment-change and deer-talk requests open SpiritInquiryActivity
 * with the expected extras. Both helpers poll: they settle the driver in steps of 100 for up to
 * 100 or 50 rounds, until the target shows or the rounds run out. Then they assert, so a slow load
 * fails with the driver's screen description instead of hanging.
 */
package unnamed;

import static com.beldavio.web.ui.tree.TreeGuideActivityTest.openHome;
import static com.beldavio.web.ui.tree.TreeGuideActivityTest.pageAsks;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.webkit.WebView;

import com.beldavio.ScreenDriver;
import com.beldavio.ServerRule;
import com.beldavio.main.ui.MainActivityV1;
import com.beldavio.patient.ui.spirit.SpiritInquiryActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The H5 home's treatment-change, discomfort and deer-talk buttons open the deer-assistant chat. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h731dp-xhdpi")
public class JsbridgeTreatmentChatTest {
    @Rule
    public final ServerRule serverRule = new ServerRule();
    private final ScreenDriver driver = new ScreenDriver();

    private void waitFor(String text) {
        // The find after the loop repeats the check, so the result of the last settle is counted
        // too.
        for (int i = 0; i < 100 && driver.find(text) == null; i++) driver.settle(100);
        assertNotNull(text + " shows\n" + driver.describe(), driver.find(text));
    }

    private Intent chatOpened() {
        for (int i = 0; i < 50 && !(driver.current() instanceof SpiritInquiryActivity); i++) driver.settle(100);
        assertTrue(driver.describe(), driver.current() instanceof SpiritInquiryActivity);
        return driver.current().getIntent();
    }

    @Test
    public void aTreatmentChangeStartsItsChatThenOffersToContinueIt() throws Exception {
        WebView web = openHome(serverRule, driver);
        pageAsks(driver, web, "changeOfTreatmentPlan");
        Intent chat = chatOpened();
        assertEquals(1, chat.getIntExtra("mType", 0));
        // The first request for a treatment change passes mType 1 and opens a fresh chat, marked
        // by startNewChat being false.
        assertFalse(chat.getBooleanExtra("startNewChat", true));
        waitFor("你的治疗方案有变化吗？");

        // Left unfinished: asking again offers to continue it or start anew.
        driver.current().finish();
        // Leaving the chat before it finishes is what makes the second request offer a choice
        // instead of opening at once.
        driver.settle(0);
        assertTrue(driver.current() instanceof MainActivityV1);
        pageAsks(driver, web, "changeOfTreatmentPlan");
        // The offer is a dialog that may appear only after some settling, so it is polled for the
        // same way as the chat.
        for (int i = 0; i < 50 && driver.dialog() == null; i++) driver.settle(100);
        assertNotNull(driver.describe(), driver.dialog());
        assertTrue(driver.tap(driver.current().getString(R.string.web_continue_complete)));
        chat = chatOpened();
        assertEquals(1, chat.getIntExtra("mType", 0));
        assertTrue("the chat continues its record on true", chat.getBooleanExtra("startNewChat", false));
    }

    @Test
    public void deerTalkContinuesTheChat() throws Exception {
        WebView web = openHome(serverRule, driver);
        pageAsks(driver, web, "deerTalk");
        // The false default makes a missing extra fail the check.
        assertTrue(chatOpened().getBooleanExtra("isContinueChat", false));
    }
}
