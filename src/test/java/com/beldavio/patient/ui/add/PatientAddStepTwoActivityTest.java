/*
 * Fills the case-info form of step two and checks both what the server stores and where the flow
 * goes next. A confirm with nothing picked must raise the confirm-date toast. After the disease,
 * type, stages and date are picked, confirm must open SimplePlayer, set the stored patient info's
 * isFilled to 2 and send the server the ids of the options picked.
 */
package com.beldavio.patient.ui.add;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.DatePickerDialog;
import android.content.DialogInterface;


import com.alibaba.android.arouter.launcher.ARouter;
import com.beldavio.ScreenDriver;
import com.beldavio.ServerRule;
import com.beldavio.mycommon.entity.response.PatientInfoEntity;
import com.beldavio.video.ui.SimplePlayer;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import unnamed.SPManager;

/** The case info (disease, type, stages, confirm date) is stored, then the intro video plays. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h731dp-xhdpi")
public class PatientAddStepTwoActivityTest {
    @Rule
    public final ServerRule serverRule = new ServerRule();
    private final ScreenDriver driver = new ScreenDriver();

    @Test
    public void theCaseInfoIsStoredAndTheIntroVideoFollows() {
        SPManager.INSTANCE.setToken(serverRule.server.logIn("13300000002"));
        SPManager.INSTANCE.setPatientInfo(new PatientInfoEntity());
        ARouter.getInstance().build("/patient/PatientAddStepTwo").navigation();
        // Waits at most 20 rounds for the pathology-type options to load before tapping anything.
        for (int i = 0; i < 20 && driver.find("浸润性导管癌") == null; i++) driver.settle(100);

        // With nothing picked, the first complaint is the missing confirm date.
        driver.tap("tvConfirm");
        assertEquals(driver.describe(), "请选择确诊日期", ShadowToast.getTextOfLatestToast());

        driver.tap("hrvDiagnose");
        driver.tap("乳腺癌");
        driver.tap("浸润性导管癌");
        driver.tap("II期");
        driver.tap("T3");
        driver.tap("hrvConfirmDate");
        DatePickerDialog picker = (DatePickerDialog) driver.dialog();
        // DatePickerDialog months start at 0: updateDate(2024, 2, 5) is March 5, stored as
        // "2024-03-05".
        picker.updateDate(2024, 2, 5);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        driver.settle(0);

        driver.tap("tvConfirm");
        // Step two leaves only after its save, so the loop polls until the player is current.
        for (int i = 0; i < 20 && !(driver.current() instanceof SimplePlayer); i++) driver.settle(100);
        assertTrue(driver.describe(), driver.current() instanceof SimplePlayer);
        assertEquals(2, SPManager.INSTANCE.getPatientInfo().getIsFilled());
        JsonObject info = serverRule.server.patientRecord("13300000002").getAsJsonObject("patientPathologicalInfo");
        assertEquals("1", info.get("diseaseId").getAsString());
        // The server keeps ids, not labels: "11" for the type, "c2" for the clinical stage and
        // "t3" for the tumor stage picked above.
        assertEquals("11", info.get("pathologicalClassificationId").getAsString());
        assertEquals("c2", info.get("clinicalStageId").getAsString());
        assertEquals("t3", info.get("tumorStageId").getAsString());
        assertEquals("2024-03-05", info.get("confirmDate").getAsString());
    }
}
