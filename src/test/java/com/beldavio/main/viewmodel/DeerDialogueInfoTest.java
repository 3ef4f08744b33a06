/*
 * Checks MainViewModel's reminder data against the stub server for one logged-in phone. info()
 * clears the LiveData, requests type 0 and waits for a new value, so each call reflects the server
 * state left by the posts before it. The first test steps the anxiety questionnaire list from
 * empty, to one due after the case info is posted, to empty again once a committed questionnaire
 * is seeded, then counts a created chat. The second lists a drug dropped by a plan update and
 * shows it gone after its id is acknowledged.
 */
package com.beldavio.main.viewmodel;

import static com.beldavio.ServerRule.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.beldavio.ServerRule;
import com.beldavio.mine.MinePatients;
import com.beldavio.mycommon.entity.response.DeerDialogueInfoDTO;

import java.util.ArrayList;
import java.util.Collections;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.HttpClient2;
import unnamed.SPManager;

/**
 * The home reminders' counts. An anxiety questionnaire is due once the case info is in, until the
 * patient commits one in the period; an unfinished chat is counted.
 */
@RunWith(RobolectricTestRunner.class)
public class DeerDialogueInfoTest {
    private static final String PHONE = "13500000001";
    @Rule
    public final ServerRule serverRule = new ServerRule();
    private final MainViewModel model = new MainViewModel();

    private DeerDialogueInfoDTO info() throws InterruptedException {
        // Clearing first lets the wait below tell a new answer from the previous one.
        model.getDeerDialogueInfoData().setValue(null);
        model.getDeerDialogueInfoByType(0);
        await(() -> model.getDeerDialogueInfoData().getValue() != null);
        return model.getDeerDialogueInfoData().getValue();
    }

    @Test
    public void anAnxietyQuestionnaireIsDueUntilOneIsCommitted() throws Exception {
        SPManager.INSTANCE.setToken(serverRule.server.logIn(PHONE));
        assertTrue("not before the case info", info().getGadData().isEmpty());
        MinePatients.post(serverRule.server, "beldavio-zyxq-api/edocyundtx-patient/patient/addPatientPathologicalInfoDTO",
                "{\"diseaseId\":\"1\",\"diseaseName\":\"乳腺癌\",\"confirmDate\":\"2024-03-05\"}");
        assertEquals(1, info().getGadData().size());
        // Seeds a committed gad questionnaire straight into the stub's store for this phone.
        serverRule.server.life.addCommitted(PHONE, "gad", 0, 0, 0, 0, 0, 0, 0);
        assertTrue("done for this period", info().getGadData().isEmpty());

        MinePatients.post(serverRule.server, "beldavio-zyxq-api/edocyundtx-patientmultidis/enquiryRecord/create?createId=NOT_COMFORTABLE", "");
        assertEquals("the chat waiting", 1, info().getCsadCounts());
    }

    /** A drug a plan update took out is listed until the app acknowledges it; the acknowledgement's answer reaches its callback. */
    @Test
    public void aTakenOutDrugIsListedUntilAcknowledged() throws Exception {
        SPManager.INSTANCE.setToken(serverRule.server.logIn(PHONE));
        String patient = "beldavio-zyxq-api/edocyundtx-patient/";
        MinePatients.post(serverRule.server, patient + "patient/addPatientPathologicalInfoDTO", "{\"diseaseId\":\"1\",\"diseaseName\":\"乳腺癌\",\"confirmDate\":\"2024-03-05\"}");
        // Two plan updates, the second with an empty medication list, make drug 11 count as taken
        // out.
        MinePatients.post(serverRule.server, patient + "myhome/updatePatientTreatmentPlanInfo", "{\"medicationDTOList\":[{\"id\":\"11\",\"drugName\":\"紫杉醇\"}]}");
        MinePatients.post(serverRule.server, patient + "myhome/updatePatientTreatmentPlanInfo", "{\"medicationDTOList\":[]}");
        model.getDeletedDrugs();
        await(() -> model.getDrugsDeletedList().getValue() != null);
        assertEquals(1, model.getDrugsDeletedList().getValue().size());

        model.updateDeletedDrugs(new ArrayList<>(Collections.singletonList("11")));
        // The acknowledgement gives nothing to wait on here, so the test waits until the shared
        // OkHttp client has no running calls.
        okhttp3.Dispatcher calls = HttpClient2.getInstance().getOkHttpClient().dispatcher();
        await(() -> calls.runningCallsCount() == 0);
        // Reset so the next wait sees the reread list, not the earlier one.
        model.getDrugsDeletedList().setValue(null);
        model.getDeletedDrugs();
        await(() -> model.getDrugsDeletedList().getValue() != null);
        assertEquals(0, model.getDrugsDeletedList().getValue().size());
    }
}
