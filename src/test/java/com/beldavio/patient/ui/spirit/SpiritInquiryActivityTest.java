package com.beldavio.patient.ui.spirit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.alibaba.android.arouter.launcher.ARouter;
import com.beldavio.ScreenDriver;
import com.beldavio.ServerRule;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

import com.beldavio.patient.R;

import unnamed.SPManager;
import unnamed.SpiritInquiryFragment;

/** The deer-assistant chat asks, the patient answers, the server stores it and the chat goes on. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h731dp-xhdpi")
public class SpiritInquiryActivityTest {
    @Rule
    public final ServerRule serverRule = new ServerRule();
    private final ScreenDriver driver = new ScreenDriver();

    @Before
    public void openTheDiscomfortChat() {
        SPManager.INSTANCE.setToken(serverRule.server.logIn("13400000001"));
        SPManager.INSTANCE.setPatientId("1");
        // The discomfort dialogue (mType 2) started anew, as the home screen's bridge opens it: its
        // first question's options show.
        ARouter.getInstance().build("/patient/SpiritInquiryActivity")
                .withInt("mType", 2).withBoolean("startNewChat", false).navigation();
        driver.settle(0);
        waitFor("这次治疗后你有哪些不舒服？");
        waitFor("没有不舒服");
    }

    /** Lets the chat play on until the text shows (its items come one by one, seconds apart). */
    private void waitFor(String text) {
        for (int i = 0; i < 100 && driver.find(text) == null; i++) driver.settle(200);
        assertNotNull(text + " shows\n" + driver.describe(), driver.find(text));
    }

    @Test
    public void anAnswerIsStoredAndTheNextMessageFollows() {
        assertTrue(driver.tap("没有不舒服"));
        waitFor("太好了，继续保持！");
        assertEquals(Collections.singletonList("没有不舒服"), serverRule.server.chat.answers("1"));

        // That was the dialogue's end: the discomfort chat closes.
        for (int i = 0; i < 20 && driver.current() != null; i++) driver.settle(200);
        assertEquals(null, driver.current());
    }

    /** Turning the device makes the chat again, still the discomfort dialogue. */
    @Test
    public void theChatComesBackWhenTheDeviceTurns() {
        driver.rotate();
        waitFor("这次治疗后你有哪些不舒服？");
    }

    /** A tapped message is read aloud (the speech service sets itself up). */
    @Test
    public void aTappedMessageIsSpoken() {
        assertTrue(driver.tap("llVoicePlay"));
        SpiritInquiryFragment chat = (SpiritInquiryFragment) ((SpiritInquiryActivity) driver.current())
                .getSupportFragmentManager().findFragmentById(R.id.flContent);
        for (int i = 0; i < 20 && !chat.getAdapter().getData().get(0).isPlayer(); i++) driver.settle(50);
        assertTrue(chat.getAdapter().getData().get(0).isPlayer());
    }

    /** The free-text answer ("other") refuses blank input. */
    @Test
    public void blankOtherInputIsRefused() throws InterruptedException {
        assertTrue(driver.tap("其他"));
        assertNotNull("the input dialog is open", driver.dialog());
        driver.type("tvName", "   ");
        driver.tap("tvConfirm");
        assertEquals("请先输入相关内容，再进行提交", ShadowToast.getTextOfLatestToast());
        assertNotNull("still open", driver.dialog());

        driver.type("tvName", "头晕");
        Thread.sleep(1000); // the confirm button takes one click a second (wall-clock time)
        driver.tap("tvConfirm");
        waitFor("其他-头晕");
        assertEquals(Collections.singletonList("其他-头晕"), serverRule.server.chat.answers("1"));
    }
}
