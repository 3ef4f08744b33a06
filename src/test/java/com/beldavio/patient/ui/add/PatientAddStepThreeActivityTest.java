/*
 * Covers the treatment-plan screen (step three) and the health file. The first test sets a
 * surgery, a date and a drug on the plan and checks what the server stores. The second test reads
 * the base and case info on the health file, edits the case info in step two and waits for the new
 * stage to show on the file. loggedInWithCaseInfo must run first in each test, because both
 * screens read the disease the patient posted.
 */
package com.beldavio.patient.ui.add;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.beldavio.ScreenDriver;
import com.beldavio.ServerRule;
import com.beldavio.mine.MinePatients;
import com.beldavio.patient.R;
import com.beldavio.patient.ui.DrugsConfirmActivity;
import com.beldavio.patient.ui.DrugsListActivity;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import unnamed.SPManager;

/** The treatment plan is stored; the health file shows the base and case info; confirm opens the shown step for editing, and an edit shows on it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h731dp-xhdpi")
public class PatientAddStepThreeActivityTest {
    @Rule
    public final ServerRule serverRule = new ServerRule();
    private final ScreenDriver driver = new ScreenDriver();

    /**
     * Logs in, stores the patient id and posts case info for disease 1 with confirm date
     * 2024-03-05; the second test then expects that same date on the health file.
     */
    private void loggedInWithCaseInfo(String phone) throws Exception {
        SPManager.INSTANCE.setToken(serverRule.server.logIn(phone));
        SPManager.INSTANCE.setPatientId(serverRule.server.patientIdOf(phone));
        MinePatients.post(serverRule.server, "beldavio-zyxq-api/edocyundtx-patient/patient/addPatientPathologicalInfoDTO",
                "{\"diseaseId\":\"1\",\"diseaseName\":\"乳腺癌\",\"confirmDate\":\"2024-03-05\"}");
    }

    /**
     * Polls at most 30 rounds of settle(100); on failure the message carries the key and the
     * driver's screen dump.
     */
    private void waitFor(String key) {
        for (int i = 0; i < 30 && driver.find(key) == null; i++) driver.settle(100);
        assertNotNull(key + "\n" + driver.describe(), driver.find(key));
    }

    private void tapText(String text) {
        waitFor(text);
        assertTrue(driver.tap(text));
    }

    @Test
    public void theTreatmentPlanIsSaved() throws Exception {
        loggedInWithCaseInfo("13300000003");
        // The mTitle extra becomes the screen title, as the next assertion checks.
        ARouter.getInstance().build("/patient/PatientAddStepThreeActivity").withString("mTitle", "修改治疗方案").navigation();
        driver.settle(0);
        Activity plan = driver.current();
        assertEquals("修改治疗方案", ((TextView) driver.find("tvTitle")).getText().toString());

        tapText("全切手术");
        driver.tap("llValue1");
        // DatePickerDialog months start at 0, so updateDate(2024, 3, 1) picks April 1 and the
        // server stores "2024-04-01".
        DatePickerDialog picker = (DatePickerDialog) driver.dialog();
        picker.updateDate(2024, 3, 1);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        driver.settle(0);

        // Adds the drug through the picker and its confirm screen; the second tvConfirm hands the
        // list back, and waitFor checks that the drug appears on the plan.
        driver.tap("llAddDrug");
        Activity list = driver.current();
        assertTrue(driver.describe(), list instanceof DrugsListActivity);
        tapText("他莫昔芬");
        driver.tap("tvConfirm");
        Activity confirm = driver.current();
        assertTrue(driver.describe(), confirm instanceof DrugsConfirmActivity);
        driver.tap("tvConfirm");
        waitFor("他莫昔芬");

        // Confirm saves the plan and finishes the screen with RESULT_OK; the loop waits for
        // isFinishing before the result is read.
        driver.tap("tvConfirm");
        for (int i = 0; i < 30 && !plan.isFinishing(); i++) driver.settle(100);
        assertEquals(Activity.RESULT_OK, shadowOf(plan).getResultCode());
        JsonObject saved = serverRule.server.patientRecord("13300000003").getAsJsonObject("patientTreatmentPlanInfo");
        assertEquals("全切手术", saved.get("operationName").getAsString());
        assertEquals("2024-04-01", saved.get("operationDate").getAsString());
        // The first drug saved has the id "101".
        assertEquals("101", saved.getAsJsonArray("drugsLists").get(0).getAsJsonObject().get("drugId").getAsString());
    }

    @Test
    public void theHealthFileShowsTheDataAndOpensTheShownStepForEditing() throws Exception {
        // Base info goes in before the case info, so the health file has both the name and the ID
        // number to show.
        MinePatients.loggedInWithBaseInfo(serverRule.server, "13300000004", "晨光");
        loggedInWithCaseInfo("13300000004");
        ARouter.getInstance().build("/patient/PatientThreeActivityV1").navigation();
        driver.settle(0);
        waitFor("张三");
        waitFor("110101199001011234");
        tapText("病例信息");
        waitFor("乳腺癌");
        waitFor("2024-03-05");
        Activity file = driver.current();
        // Confirm on the case-info tab opens step two for editing.
        driver.tap("tvConfirm");
        assertTrue(driver.describe(), driver.current() instanceof PatientAddStepTwoActivity);

        tapText("浸润性导管癌");
        driver.tap("II期");
        driver.tap("T3");
        driver.tap("tvConfirm");
        // Reads the view from the health file activity kept earlier, because step two is now
        // current; the loop waits up to 100 settles for the file to show "T3".
        TextView stage = file.findViewById(R.id.hrvTumorStage).findViewById(R.id.tvHealthValue);
        for (int i = 0; i < 100 && !stage.getText().toString().equals("T3"); i++) driver.settle(100);
        assertEquals("the edit shows on the health file", "T3", stage.getText().toString());
    }
}
