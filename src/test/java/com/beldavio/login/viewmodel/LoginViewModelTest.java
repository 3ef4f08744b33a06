package com.beldavio.login.viewmodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import com.beldavio.login.entity.request.PhoneCodeDTO;
import com.beldavio.login.entity.request.UserLoginDTO;
import com.beldavio.login.entity.response.LoginEntity;
import com.beldavio.stub.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import unnamed.HttpClient2;
import unnamed.SPManager;

/** The network layer through the login view model's own calls: envelope, typed data, errors, the token header. */
@RunWith(RobolectricTestRunner.class)
public class LoginViewModelTest {
    private static final String PHONE = "13900000000";
    private final StubServer server = new StubServer();
    private final LoginViewModel viewModel = new LoginViewModel();

    @Before
    public void startServer() throws Exception {
        System.setProperty(HttpClient2.BASE_URL_PROPERTY, server.start());
    }

    @After
    public void stopServer() {
        server.stop();
        System.clearProperty(HttpClient2.BASE_URL_PROPERTY);
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            ShadowLooper.shadowMainLooper().idle();
        }
    }

    @Test
    public void aStringCallbackGetsTheWholeEnvelopeAndATypedOneItsData() throws Exception {
        viewModel.getPhoneCaptcha(new PhoneCodeDTO(PHONE));
        await(() -> viewModel.getVerificationCodeInfo().getValue() != null);
        assertTrue(viewModel.getVerificationCodeInfo().getValue().isSuccess());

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
        assertEquals(2, viewModel.getInviteCodeData().getValue().getSource());
    }

    @Test
    public void anErrorCodeReachesOnError() throws Exception {
        viewModel.getPhoneCaptcha(new PhoneCodeDTO(PHONE));
        await(() -> viewModel.getVerificationCodeInfo().getValue() != null);
        viewModel.login(new UserLoginDTO(PHONE, "wrong!"));
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        assertNull(viewModel.getLoginEntityInfo().getValue());

        viewModel.commitInviteCode("135790");
        await(() -> ShadowToast.getLatestToast() != null && !"验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertNull("no token, no patient", viewModel.getInviteCodeData().getValue());
    }

    @Test
    public void anUnreachableServerReachesOnError() throws Exception {
        server.stop();
        viewModel.getVerificationCodeInfo().setValue(new com.beldavio.common.entity.CommonResponseStrDTO());
        viewModel.getPhoneCaptcha(new PhoneCodeDTO(PHONE));
        await(() -> viewModel.getVerificationCodeInfo().getValue() == null);
        assertNull(viewModel.getVerificationCodeInfo().getValue());
        assertNotNull(ShadowToast.getTextOfLatestToast());
    }
}
