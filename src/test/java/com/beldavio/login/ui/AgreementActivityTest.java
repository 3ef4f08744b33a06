/*
 * Checks the first-open agreement screen. Accepting runs the setup that waits for consent and
 * moves on to login. The two links open the service agreement and privacy policy pages. Refusing
 * or backing out closes the app and keeps the first-open flag. The privacy page's URL is built
 * from the test server's base URL, so the test also fetches it to see that it is served.
 */
package com.beldavio.login.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import com.beldavio.ScreenDriver;
import com.beldavio.ServerRule;
import com.beldavio.web.ui.WebAgreementActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.net.HttpURLConnection;
import java.net.URL;

import cn.jpush.android.api.JPushInterface;
import com.iflytek.cloud.SpeechUtility;
import unnamed.MMKVHelper;
import unnamed.MycommonConstantsKt;
import unnamed.SPManager;

/** The agreement on first open and its linked texts. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h731dp-xhdpi")
public class AgreementActivityTest {
    @Rule
    public final ServerRule serverRule = new ServerRule();
    private final ScreenDriver driver = new ScreenDriver();

    @Test
    public void agreeingRunsTheAfterAuthorizationInitsAndOpensLogin() {
        driver.start(AgreementActivity.class);
        // No deviceId is stored before consent; it appears only once the push setup runs on
        // confirm.
        assertFalse(MMKVHelper.getInstance().getKV().containsKey("deviceId"));

        driver.tap("tvConfirm");

        assertFalse(SPManager.INSTANCE.isFirstOpen());
        // With an empty default, a missing deviceId fails the length check instead of giving null.
        assertTrue("JPush started", MMKVHelper.getInstance().getKV().decodeString("deviceId", "").length() > 0);
        assertFalse(JPushInterface.isPushStopped(driver.current()));
        assertNotNull("speech set up", SpeechUtility.getUtility());
        assertTrue(driver.current() instanceof LoginActivity);
    }

    @Test
    public void theLinksOpenTheAgreementTexts() throws Exception {
        driver.start(AgreementActivity.class);
        // Each link puts its page's address in the commonUrl extra of WebAgreementActivity.
        driver.tap("tvDoctorFawnServiceAgreement");
        assertTrue(driver.current() instanceof WebAgreementActivity);
        assertEquals(MycommonConstantsKt.mycommon_regist_agreement_large, driver.current().getIntent().getStringExtra("commonUrl"));
        // Back returns to the agreement screen so the second link can be tapped.
        driver.back();
        driver.tap("ctvDoctorPrivacyPolicy");
        assertEquals(MycommonConstantsKt.mycommon_secret_agreement_large, driver.current().getIntent().getStringExtra("commonUrl"));
        // The page comes, as plain text, from the server the base-URL setting names.
        String url = shadowOf(((WebAgreementActivity) driver.current()).getAgentWeb().getWebCreator().getWebView()).getLastLoadedUrl();
        // The WebView's last loaded URL shows that the page is requested from the configured base
        // URL.
        assertEquals(serverRule.server.baseUrl() + "demo-web/agreement/privacy_agreement_patient_large.html", url);
        // A real HTTP fetch of that URL checks that the test server answers with status 200 and a
        // text/plain body.
        HttpURLConnection page = (HttpURLConnection) new URL(url).openConnection();
        assertEquals(200, page.getResponseCode());
        assertTrue(page.getContentType().startsWith("text/plain"));
    }

    @Test
    public void disagreeingOrBackLeavesTheApp() {
        driver.start(AgreementActivity.class);
        driver.tap("tvCancle");
        assertNull(driver.current());
        // Refusing leaves isFirstOpen true. The screen is then started again directly to check
        // that back also closes it.
        assertTrue(SPManager.INSTANCE.isFirstOpen());

        driver.start(AgreementActivity.class);
        driver.back();
        assertNull(driver.current());
    }
}
