/*
 * Drives the patient info service, looked up by its ARouter path, against the stub server after a
 * phone is logged in and its token stored in SPManager before each test. Callback answers collect
 * in one shared list, so each step waits on the list's size before reading the newest entry. The
 * first test shows that a get answers without keeping anything, that a sync keeps the patient, and
 * that an unknown id answers through the error path. The second reads the bought-service status
 * and then gets null once the token is replaced.
 */
package com.beldavio.main.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import static com.beldavio.ServerRule.await;

import com.alibaba.android.arouter.launcher.ARouter;
import com.beldavio.ServerRule;
import com.beldavio.mycommon.entity.response.BppStatusDTO;
import com.beldavio.mycommon.entity.response.PatientInfoEntity;
import com.beldavio.mycommon.service.PatientInfoService;
import com.beldavio.stub.StubServer;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.PatientInfoCallback;
import unnamed.SPManager;

/** The routed patient info service loads, keeps and reports the patient and its bought-service status. */
@RunWith(RobolectricTestRunner.class)
public class PatientInfoServiceImplTest {
    @Rule
    public final ServerRule serverRule = new ServerRule();
    private final StubServer server = serverRule.server;
    /**
     * Both callback methods append here, a PatientInfoEntity on success or the string "error" on
     * failure, so entries follow the order of the answers.
     */
    private final List<Object> answers = new ArrayList<>();
    private PatientInfoService service;

    private final PatientInfoCallback callback = new PatientInfoCallback() {
        @Override
        public void getPatientInfo(PatientInfoEntity result) {
            answers.add(result);
        }

        @Override
        public void errorResponse() {
            answers.add("error");
        }
    };

    @Before
    public void logIn() {
        SPManager.INSTANCE.setToken(server.logIn("13600000000"));
        // The service is looked up after the token is set, once per test.
        service = (PatientInfoService) ARouter.getInstance().build("/service/PatientInfoService").navigation();
    }

    @Test
    public void syncKeepsThePatientAndGetOnlyAnswers() throws Exception {
        service.getPatientInfo("", callback);
        await(() -> answers.size() == 1);
        assertEquals("13600000000", ((PatientInfoEntity) answers.get(0)).getPhone());
        // getPatientInfo only answers the callback; nothing is kept until syncPatientInfo runs.
        assertNull(SPManager.INSTANCE.getPatientInfo());

        // No callback is passed because the result is read back from SPManager.
        service.syncPatientInfo("", null);
        await(() -> SPManager.INSTANCE.getPatientInfo() != null);
        assertEquals("13600000000", SPManager.INSTANCE.getPatientInfo().getPhone());

        service.getPatientInfo("no-such-patient", callback);
        await(() -> answers.size() == 2);
        assertEquals("error", answers.get(1));
    }

    @Test
    public void theBoughtServiceStatusComesFromTheServer() throws Exception {
        List<BppStatusDTO> status = new ArrayList<>();
        service.getBppStatus(status::add);
        await(() -> status.size() == 1);
        assertFalse(status.get(0).getPay());
        assertFalse(status.get(0).getFillBaseInfo());

        // The stub server never issued this token, so the next status call answers null, which
        // becomes the list's second entry.
        SPManager.INSTANCE.setToken("expired");
        service.getBppStatus(status::add);
        await(() -> status.size() == 2);
        assertNull(status.get(1));
    }
}
