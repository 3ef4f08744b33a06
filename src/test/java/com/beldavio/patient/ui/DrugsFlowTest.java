package com.beldavio.patient.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.beldavio.ScreenDriver;
import com.beldavio.ServerRule;
import com.beldavio.mine.MinePatients;
import com.beldavio.mycommon.entity.response.DrugsListEntity.DrugsListBean;
import com.beldavio.patient.ui.search.PatientDrugsSearchActivity;
import com.google.gson.JsonArray;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;

import unnamed.SPManager;

/**
 * The drug information screen with the drug picker it opens (categories, drugs, picked strip; search adds
 * a drug; confirm hands the list back); the changed drugs are saved as the treatment plan.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h731dp-xhdpi")
public class DrugsFlowTest {
    @Rule
    public final ServerRule serverRule = new ServerRule();
    private final ScreenDriver driver = new ScreenDriver();

    private void waitFor(String key) {
        for (int i = 0; i < 30 && driver.find(key) == null; i++) driver.settle(100);
        assertNotNull(key + "\n" + driver.describe(), driver.find(key));
    }

    private void tapRow(String text) {
        waitFor(text);
        assertTrue(driver.tap(text));
    }

    @Test
    public void drugsPickedByCategoryAndSearchAreConfirmedAndSaved() throws Exception {
        SPManager.INSTANCE.setToken(serverRule.server.logIn("13300000005"));
        MinePatients.post(serverRule.server, "beldavio-zyxq-api/edocyundtx-patient/patient/addPatientPathologicalInfoDTO",
                "{\"diseaseId\":\"1\",\"diseaseName\":\"乳腺癌\",\"confirmDate\":\"2024-03-05\"}");
        ARouter.getInstance().build("/patient/DrugsInfoActivity").navigation();
        driver.settle(300);
        Activity info = driver.current();
        assertTrue(info instanceof DrugsInfoActivity);

        // The picker shows the disease's categories; a drug of the second one goes to the strip.
        driver.tap("civAddDrugs");
        Activity list = driver.current();
        assertTrue(driver.describe(), list instanceof DrugsListActivity);
        tapRow("靶向治疗");
        tapRow("曲妥珠单抗");
        assertEquals("1", ((TextView) driver.find("tvSelectedNumber")).getText().toString());

        // The search finds a drug by part of its name and hands it back to the picker.
        driver.tap("tv_title_text");
        Activity search = driver.current();
        assertTrue(driver.describe(), search instanceof PatientDrugsSearchActivity);
        driver.type("etSearch", "紫杉");
        driver.tap("tvSearch");
        waitFor("紫杉醇");
        driver.tap("紫杉醇");
        assertEquals(list, driver.current());
        assertEquals("2", ((TextView) driver.find("tvSelectedNumber")).getText().toString());

        // The confirm screen lists both and returns them; the picker passes them on.
        driver.tap("tvConfirm");
        Activity confirm = driver.current();
        assertTrue(driver.describe(), confirm instanceof DrugsConfirmActivity);
        assertNotNull(driver.find("曲妥珠单抗"));
        assertNotNull(driver.find("紫杉醇"));
        driver.tap("tvConfirm");

        // Both drugs are listed; confirm saves them as the plan and returns them.
        assertEquals(driver.describe(), info, driver.current());
        waitFor("紫杉醇");
        driver.tap("tvConfirm");
        for (int i = 0; i < 30 && !info.isFinishing(); i++) driver.settle(100);
        assertEquals(Activity.RESULT_OK, shadowOf(info).getResultCode());
        ArrayList<DrugsListBean> returned = shadowOf(info).getResultIntent().getParcelableArrayListExtra("data");
        assertEquals(2, returned.size());
        JsonArray saved = serverRule.server.patientRecord("13300000005")
                .getAsJsonObject("patientTreatmentPlanInfo").getAsJsonArray("drugsLists");
        assertEquals(2, saved.size());
        assertEquals("紫杉醇", saved.get(0).getAsJsonObject().get("drugName").getAsString());
        assertEquals("201", saved.get(1).getAsJsonObject().get("drugId").getAsString());
    }
}
