/*
 * Exercises the network layer through LoginViewModel's calls against the test server, with no
 * screen. Each call's result lands in a LiveData field that ServerRule.await polls. One test
 * covers the success paths: the captcha call yields the whole response envelope and login yields
 * typed data. It then shows the stored token going out on the invite request. The other two tests
 * cover an error code from the server and a stopped server, both reported by toast with no data
 * set.
 */
package com.beldavio.login.viewmodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import static com.beldavio.ServerRule.await;

import com.beldavio.ServerRule;
import com.beldavio.login.entity.request.PhoneCodeDTO;
import com.beldavio.login.entity.request.UserLoginDTO;
import com.beldavio.login.entity.response.LoginEntity;
import com.beldavio.stub.StubServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import unnamed.SPManager;

/** The network layer through the login view model's own calls: envelope, typed data, errors, the token header. */
@RunWith(RobolectricTestRunner.class)
public class LoginViewModelTest {
    private static final String PHONE = "13900000000";
    @Rule
    public final ServerRule serverRule = new ServerRule();
    private final StubServer server = serverRule.server;
    /**
     * The view model is built directly, with no activity or lifecycle; its LiveData values are
     * read through getValue().
     */
    private final LoginViewModel viewModel = new LoginViewModel();

    @Test
    public void aStringCallbackGetsTheWholeEnvelopeAndATypedOneItsData() throws Exception {
        viewModel.getPhoneCaptcha(new PhoneCodeDTO(PHONE));
        await(() -> viewModel.getVerificationCodeInfo().getValue() != null);
        // The captcha result is the full envelope, read through isSuccess().
        assertTrue(viewModel.getVerificationCodeInfo().getValue().isSuccess());

        // The login uses the code the server recorded for the phone.
        viewModel.login(new UserLoginDTO(PHONE, server.lastSmsCode(PHONE)));
        await(() -> viewModel.getLoginEntityInfo().getValue() != null);
        LoginEntity entity = viewModel.getLoginEntityInfo().getValue();
        assertTrue(entity.getToken().length() > 0);
        assertEquals(PHONE, entity.getPatientInfo().getPhone());

        // the stored token goes out with the next request: the invite check needs a logged-in patient
        SPManager.INSTANCE.setToken(entity.getToken());
        server.addInviteCode("135790", 2);
        viewModel.commitInviteCode("135790");
        await(() -> viewModel.getInviteCodeData().getValue() != null);
        assertTrue(viewModel.getInviteCodeData().getValue().isFlag());
        // The invite result carries its flag and the source 2 registered for the code.
        assertEquals(2, viewModel.getInviteCodeData().getValue().getSource());
    }

    @Test
    public void anErrorCodeReachesOnError() throws Exception {
        viewModel.getPhoneCaptcha(new PhoneCodeDTO(PHONE));
        await(() -> viewModel.getVerificationCodeInfo().getValue() != null);
        // 'wrong!' is not the sent code, so the server answers with an error code. Its message is
        // toasted and no login entity is set.
        viewModel.login(new UserLoginDTO(PHONE, "wrong!"));
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        assertNull(viewModel.getLoginEntityInfo().getValue());

        // No token was stored in this test, so the invite call fails as well.
        viewModel.commitInviteCode("135790");
        // The earlier toast is still the latest one, so the wait is for a toast with different
        // text.
        await(() -> ShadowToast.getLatestToast() != null && !"验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertNull("no token, no patient", viewModel.getInviteCodeData().getValue());
    }

    @Test
    public void anUnreachableServerReachesOnError() throws Exception {
        server.stop();
        // A non-null value is seeded first so the wait below can see it cleared to null; without
        // it the wait would pass at once.
        viewModel.getVerificationCodeInfo().setValue(new com.beldavio.common.entity.CommonResponseStrDTO());
        viewModel.getPhoneCaptcha(new PhoneCodeDTO(PHONE));
        await(() -> viewModel.getVerificationCodeInfo().getValue() == null);
        assertNull(viewModel.getVerificationCodeInfo().getValue());
        // The failure is also shown as a toast, whatever its text.
        assertNotNull(ShadowToast.getTextOfLatestToast());
    }
}
