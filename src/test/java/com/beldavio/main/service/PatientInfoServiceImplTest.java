package com.beldavio.main.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import com.alibaba.android.arouter.launcher.ARouter;
import com.beldavio.mycommon.entity.response.BppStatusDTO;
import com.beldavio.mycommon.entity.response.PatientInfoEntity;
import com.beldavio.mycommon.service.PatientInfoService;
import com.beldavio.stub.StubServer;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import unnamed.HttpClient2;
import unnamed.PatientInfoCallback;
import unnamed.SPManager;

/** SVC-12/13: the routed patient info service loads, keeps and reports the patient and its bought-service status. */
@RunWith(RobolectricTestRunner.class)
public class PatientInfoServiceImplTest {
    private final StubServer server = new StubServer();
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
    public void startServer() throws Exception {
        System.setProperty(HttpClient2.BASE_URL_PROPERTY, server.start());
        SPManager.INSTANCE.setToken(server.logIn("13600000000"));
        service = (PatientInfoService) ARouter.getInstance().build("/service/PatientInfoService").navigation();
    }

    @After
    public void stopServer() {
        server.stop();
        System.clearProperty(HttpClient2.BASE_URL_PROPERTY);
    }

    private void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            ShadowLooper.shadowMainLooper().idle();
        }
    }

    @Test
    public void syncKeepsThePatientAndGetOnlyAnswers() throws Exception {
        service.getPatientInfo("", callback);
        await(() -> answers.size() == 1);
        assertEquals("13600000000", ((PatientInfoEntity) answers.get(0)).getPhone());
        assertNull(SPManager.INSTANCE.getPatientInfo());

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

        SPManager.INSTANCE.setToken("expired");
        service.getBppStatus(status::add);
        await(() -> status.size() == 2);
        assertNull(status.get(1));
    }
}
