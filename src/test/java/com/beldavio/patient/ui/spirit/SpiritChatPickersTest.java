package com.beldavio.patient.ui.spirit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.beldavio.ScreenDriver;
import com.beldavio.ServerRule;
import com.beldavio.life.ui.history.AdverseReactionsActivity;
import com.beldavio.mycommon.entity.response.EnquiryRecordEntity;
import com.beldavio.patient.R;
import com.beldavio.patient.ui.add.PatientAddStepThreeActivity;
import com.beldavio.video.ui.AcceptanceTherapyDetailActivity;
import com.beldavio.video.ui.SimplePlayer;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.SPManager;
import unnamed.SpiritInquiryFragment;
import unnamed.SpiritSelectDialog;

/** The chat's pickers and its video bubble: what the patient picks is what the server stores. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h731dp-xhdpi")
public class SpiritChatPickersTest {
    @Rule
    public final ServerRule serverRule = new ServerRule();
    private final ScreenDriver driver = new ScreenDriver();

    @Before
    public void logIn() {
        SPManager.INSTANCE.setToken(serverRule.server.logIn("13400000001"));
        SPManager.INSTANCE.setPatientId("1");
    }

    /** Opens the chat of that type (1 treatment change, 2 discomfort) as the home page does. */
    private void openChat(int type) {
        ARouter.getInstance().build("/patient/SpiritInquiryActivity")
                .withInt("mType", type).withBoolean("startNewChat", false).navigation();
        driver.settle(0);
    }

    /** Lets the chat play on until the text shows (its items come one by one, seconds apart). */
    private View waitFor(String text) {
        for (int i = 0; i < 100 && driver.find(text) == null; i++) driver.settle(200);
        assertNotNull(text + " shows\n" + driver.describe(), driver.find(text));
        return driver.find(text);
    }

    /** Taps the item of an AutoFlowLayout (the item view around the text). */
    private void tapItem(String text) {
        ((View) waitFor(text).getParent()).performClick();
        driver.settle(0);
    }

    /** Updating the plan opens step three under the chat's title; its saved result answers. */
    @Test
    public void theUpdatedPlanAnswersTheChat() {
        openChat(1);
        waitFor("有变化，去更新方案");
        Activity chat = driver.current();
        assertTrue(driver.tap("有变化，去更新方案"));
        Activity plan = driver.current();
        assertTrue(driver.describe(), plan instanceof PatientAddStepThreeActivity);
        assertEquals(chat.getString(R.string.patient_spirit_inquiry_title), plan.getIntent().getStringExtra("mTitle"));
        plan.finish();
        shadowOf(chat).receiveResult(plan.getIntent(), Activity.RESULT_OK, null);
        waitFor("已经更新方案");
        waitFor("方案已更新，谢谢。");
    }

    /** A drug option opens the drug picker; the ticked drugs of both groups are the answer. */
    @Test
    public void drugsTickedInThePickerAreTheAnswer() {
        openChat(1);
        waitFor("换了药");
        assertTrue(driver.tap("换了药"));
        waitFor("紫杉醇");
        driver.tap("卡铂");
        driver.tap("靶向药");
        driver.tap("奥希替尼");
        driver.tap("tvConfirm");
        waitFor("好的，已记下你的用药。");
        assertEquals(Collections.singletonList("卡铂、奥希替尼"), serverRule.server.chat.answers("1"));
    }

    /**
     * The side-effect option opens the effects picker; the toggled effects are the
     * answer, which files the side-effect report the adverse-reaction tab lists and opens.
     */
    @Test
    public void sideEffectsToggledInThePickerAreTheAnswerAndTheReport() {
        openChat(2);
        waitFor("有一些不良反应");
        assertTrue(driver.tap("有一些不良反应"));
        tapItem("恶心");
        tapItem("乏力");
        tapItem("失眠");
        tapItem("乏力"); // changed mind
        driver.tap("tvConfirm");
        waitFor("我记下了，请注意休息，有变化随时告诉我。");
        waitFor("恶心:少量多餐，饮食清淡。");
        waitFor("失眠:睡前避免使用手机，保持规律作息。");
        assertEquals(Collections.singletonList("恶心、失眠，这些是我的症状"), serverRule.server.chat.answers("1"));

        ARouter.getInstance().build("/life/RealmLifeActivity").navigation();
        ((View) waitFor("llAdverseReactions")).performClick();
        ((View) waitFor("不良反应报告").getParent()).performClick();
        waitFor("少量多餐，饮食清淡。");
        waitFor("睡前避免使用手机，保持规律作息。");
        assertTrue(driver.current() instanceof AdverseReactionsActivity);
    }

    /** The two-column picker over the chat's answer options hands on the option picked. */
    @Test
    public void theSelectDialogHandsOnThePickedOption() {
        openChat(2);
        waitFor("其他");
        FragmentActivity chat = (FragmentActivity) driver.current();
        SpiritInquiryFragment fragment = (SpiritInquiryFragment) chat.getSupportFragmentManager().findFragmentById(com.beldavio.patient.R.id.flContent);
        List<EnquiryRecordEntity.DetailListDTO> picked = new ArrayList<>();
        new SpiritSelectDialog.Builder(chat).setData(new ArrayList<>(fragment.getAnswerAdapter().getData()))
                .setCallBack(picked::add).show();
        driver.settle(0);
        driver.tap("有一些不良反应");
        driver.tap("其他");
        driver.tap("tvDialogConfirm");
        assertEquals(1, picked.size());
        assertEquals("其他", picked.get(0).getContent());
        assertEquals(null, driver.dialog());
    }

    /** The chat's video bubble opens the player, its audio bubble the meditation screen. */
    @Test
    public void videoAndAudioBubblesOpenTheirPlayers() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 100));
        openChat(1);
        waitFor("没有变化");
        driver.tap("没有变化");
        waitFor("看完了"); // the chat now waits for the answer

        bubbleImage("康复训练 第1课").performClick();
        driver.settle(1000);
        assertTrue(driver.describe(), driver.current() instanceof SimplePlayer);
        assertEquals("https://media.example/videos/rehab1.mp4", driver.current().getIntent().getStringExtra("videoPath"));
        driver.back();
        driver.settle(1000);
        assertTrue(driver.describe(), driver.current() instanceof SpiritInquiryActivity);

        bubbleImage("觉察呼吸").performClick();
        driver.settle(1000);
        assertTrue(driver.describe(), driver.current() instanceof AcceptanceTherapyDetailActivity);
    }

    /** The cover image of the chat bubble that shows the title. */
    private View bubbleImage(String title) {
        View v = waitFor(title);
        int ivImg = v.getResources().getIdentifier("ivImg", "id", v.getContext().getPackageName());
        while (v.findViewById(ivImg) == null) v = (View) v.getParent();
        return v.findViewById(ivImg);
    }
}
