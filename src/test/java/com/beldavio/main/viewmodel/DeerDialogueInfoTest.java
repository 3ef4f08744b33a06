package com.beldavio.main.viewmodel;

import static com.beldavio.ServerRule.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.beldavio.ServerRule;
import com.beldavio.mine.MinePatients;
import com.beldavio.mycommon.entity.response.DeerDialogueInfoDTO;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.SPManager;

/**
 * MAIN-3: the home reminders' counts. An anxiety questionnaire is due once the case info is in, until the
 * patient commits one in the period; an unfinished chat is counted.
 */
@RunWith(RobolectricTestRunner.class)
public class DeerDialogueInfoTest {
    private static final String PHONE = "13500000001";
    @Rule
    public final ServerRule serverRule = new ServerRule();
    private final MainViewModel model = new MainViewModel();

    private DeerDialogueInfoDTO info() throws InterruptedException {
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
        serverRule.server.life.addCommitted(PHONE, "gad", 0, 0, 0, 0, 0, 0, 0);
        assertTrue("done for this period", info().getGadData().isEmpty());

        MinePatients.post(serverRule.server, "beldavio-zyxq-api/edocyundtx-patientmultidis/enquiryRecord/create?createId=NOT_COMFORTABLE", "");
        assertEquals("the chat waiting", 1, info().getCsadCounts());
    }
}
