/*
 * Has the stub server issue a carrier token for a phone, passes it to
 * OneClickLogin.flashMobileLogin and waits for mLoginDTO to fill, then checks the login names that
 * same phone and carries a token.
 */
package com.beldavio.main.viewmodel;

import static com.beldavio.ServerRule.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.beldavio.ServerRule;
import com.beldavio.login.entity.response.LoginEntity;
import com.beldavio.stub.WebMiscEndpoints;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** One-click login turns the carrier's token into a session for the phone the carrier names. */
@RunWith(RobolectricTestRunner.class)
public class OneClickLoginTest {
    @Rule
    public final ServerRule serverRule = new ServerRule();

    @Test
    public void theCarrierTokenLogsInItsPhone() throws Exception {
        // The carrier token comes from the stub's misc endpoints, so the login is checked against
        // what the stub itself issued.
        String carrierToken = WebMiscEndpoints.of(serverRule.server).issueCarrierToken("13400000005");
        OneClickLogin login = new OneClickLogin();
        login.flashMobileLogin(carrierToken);
        await(() -> login.getMLoginDTO().getValue() != null);
        LoginEntity result = login.getMLoginDTO().getValue();
        assertNotNull(result);
        assertEquals("13400000005", result.getPhone());
        assertNotNull(result.getToken());
    }
}
