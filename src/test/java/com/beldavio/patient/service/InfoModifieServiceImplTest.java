/*
 * Checks the monthly limit on editing patient info in three stages. It has the service check
 * permission before any edit, after the info is first filled in, and after a second save in the
 * same month. The first two stages show a confirmation dialog; the last shows a toast instead.
 * PatientViewModel saves the info on the fake server, and the service reads the server's edit
 * count.
 */
package com.beldavio.patient.service;

import static com.beldavio.ServerRule.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.beldavio.ScreenDriver;
import com.beldavio.ServerRule;
import com.beldavio.login.ui.LoginActivity;
import com.beldavio.mycommon.service.InfoModifieService;
import com.beldavio.patient.entity.request.PatientBaseInfoDTO;
import com.beldavio.patient.viewmodel.PatientViewModel;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.atomic.AtomicBoolean;

import unnamed.SPManager;

/** Patient info may be modified once a month (filling it in is no modification); the service asks first, or says it is used up. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h731dp-xhdpi")
public class InfoModifieServiceImplTest {
    @Rule
    public final ServerRule serverRule = new ServerRule();
    private final ScreenDriver driver = new ScreenDriver();

    @Test
    public void aRemainingEditIsPromptedAndAnUsedOneRefused() throws Exception {
        SPManager.INSTANCE.setToken(serverRule.server.logIn("13400000002"));
        // LoginActivity serves only as a FragmentActivity to host the service's dialog.
        FragmentActivity activity = (FragmentActivity) driver.start(LoginActivity.class);
        InfoModifieService service = (InfoModifieService) ARouter.getInstance().build("/infomodifieservice/InfoModifie").navigation();
        AtomicBoolean cancelled = new AtomicBoolean();

        // The third argument is called when the user declines the prompt.
        service.verifyPermissions(activity, "1", () -> cancelled.set(true));
        await(() -> driver.dialog() != null);
        assertNotNull(driver.describe(), driver.find("患者信息每月只能修改一次，确定要修改吗？"));
        // tap returns whether a matching view was found and tapped, so asserting it makes a
        // missing Cancel button fail here.
        assertTrue(driver.tap("Cancel"));
        assertTrue("declining reaches the caller", cancelled.get());

        PatientViewModel model = new PatientViewModel();
        PatientBaseInfoDTO info = new PatientBaseInfoDTO();
        info.setName("张三");
        info.setIdentityCard("110101199003071234");
        info.setNickName("晨光001");
        model.addPatientBaseInfo(info); // filled in: not yet a modification
        await(() -> model.getAddStepOneInfo().getValue() != null);
        // A null cancel callback is passed because this stage only checks that the prompt still
        // appears.
        service.verifyPermissions(activity, "1", null);
        await(() -> driver.dialog() != null);
        assertTrue(driver.tap("Cancel"));
        // The LiveData is reset so that the next await waits for the second save's response
        // instead of seeing the first.
        model.getAddStepOneInfo().setValue(null);
        info.setNickName("晨光002");
        model.addPatientBaseInfo(info); // modified this month
        await(() -> model.getAddStepOneInfo().getValue() != null);
        service.verifyPermissions(activity, "1", () -> cancelled.set(true));
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        // The second save used up this month's edit, so the service shows the used-up toast.
        assertEquals("本月修改次数已用完", ShadowToast.getTextOfLatestToast());
        // When the edits are used up the service shows no dialog and does not call the cancel
        // callback.
        assertNull("no prompt", driver.dialog());
    }
}
