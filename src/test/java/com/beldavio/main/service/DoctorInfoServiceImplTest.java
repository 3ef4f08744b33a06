/*
 * Checks that the service at the DoctorInfo route ends the session when setDoctorSelected(false)
 * is called. The stored token, patient id and patient info are cleared and the login screen opens.
 * No server is used; the session is seeded straight into SPManager.
 */
package com.beldavio.main.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.alibaba.android.arouter.launcher.ARouter;
import com.beldavio.ScreenDriver;
import com.beldavio.common.service.DoctorInfoService;
import com.beldavio.login.ui.AgreementActivity;
import com.beldavio.login.ui.LoginActivity;
import com.beldavio.mycommon.entity.response.PatientInfoEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.SPManager;

/** Logout, an expired login and a deleted account end the session through the routed service. */
@RunWith(RobolectricTestRunner.class)
public class DoctorInfoServiceImplTest {

    @Test
    public void endingTheSessionClearsItAndOpensLogin() {
        SPManager.INSTANCE.setToken("t-1");
        SPManager.INSTANCE.setPatientId("p-1");
        SPManager.INSTANCE.setPatientInfo(new PatientInfoEntity());
        ScreenDriver driver = new ScreenDriver();
        // An agreement screen is running so the login screen has something to open over.
        driver.start(AgreementActivity.class);

        DoctorInfoService service = (DoctorInfoService) ARouter.getInstance().build("/doctorinfoservice/DoctorInfo").navigation();
        // The route lookup and the interface lookup return the same instance.
        assertTrue(service == ARouter.getInstance().navigation(DoctorInfoService.class));
        service.setDoctorSelected(false);
        // settle(0) runs the pending main-thread work, so the login screen is started before the
        // checks.
        driver.settle(0);

        assertEquals("", SPManager.INSTANCE.getToken());
        assertEquals("", SPManager.INSTANCE.getPatientId());
        // Patient info is cleared to null, not to an empty entity.
        assertNull(SPManager.INSTANCE.getPatientInfo());
        assertTrue(driver.current() instanceof LoginActivity);
    }
}
