/*
 * Imitates the push SDK opening OpenClickActivity with its JMessageExtra JSON. It checks, against
 * the test server's notices, that a tapped push marks its notice read and opens the screen for its
 * type. tap() builds the payload with type and relationId inside n_extras, and open() builds the
 * activity and settles the driver so any screen it starts comes up. Login is set through SPManager
 * with a token from the server, so the logged-out checks must run before the token is set. The
 * second test loops over the types that open the questionnaire guide, then checks that the video
 * type passes its extra.
 */
package com.beldavio.jpush;

import static com.beldavio.ServerRule.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.beldavio.ScreenDriver;
import com.beldavio.ServerRule;
import com.beldavio.main.ui.MainActivityV1;
import com.beldavio.stub.WebMiscEndpoints;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.RobolectricTestRunner;

import unnamed.SPManager;

/** A tapped push marks its notice read and opens the screen its type names. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h731dp-xhdpi")
public class OpenClickActivityTest {
    @Rule
    public final ServerRule serverRule = new ServerRule();
    private final ScreenDriver driver = new ScreenDriver();

    /** The push SDK opens the screen with the notification's JSON. */
    private Activity tap(String type, String relationId) {
        // videoType is fixed at 2, and the video push later reads it back. type and relationId are
        // pasted in unescaped, so they must not contain quotes.
        String extras = "{\"type\":\"" + type + "\",\"relationId\":\"" + relationId + "\",\"videoType\":2}";
        return open("{\"msg_id\":\"42\",\"rom_type\":0,\"n_title\":\"t\",\"n_content\":\"c\",\"n_extras\":" + extras + "}");
    }

    private Activity open(String json) {
        // The JSON goes under the "JMessageExtra" key.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OpenClickActivity.class).putExtra("JMessageExtra", json);
        Activity open = Robolectric.buildActivity(OpenClickActivity.class, intent).setup().get();
        // Settling lets a screen started by the push appear before driver.current() is read.
        driver.settle(300);
        return open;
    }

    @Test
    public void aHomePushMarksItsNoticeReadAndOpensHome() throws Exception {
        WebMiscEndpoints notices = WebMiscEndpoints.of(serverRule.server);
        String relationId = "1"; // the first of the system notices the server holds

        // Logged out: nothing is marked and nothing opens.
        Activity open = tap("1", relationId);
        // Without a token the activity finishes, no screen opens and the notice stays unread.
        assertTrue(open.isFinishing());
        assertEquals(null, driver.current());
        assertFalse(notices.isRead("1", relationId));

        // The token comes from the server's login for this phone, so the later mark-read request
        // is accepted.
        SPManager.INSTANCE.setToken(serverRule.server.logIn("13400000002"));
        SPManager.INSTANCE.setPatientId("1");
        // A push without extras opens nothing and is not a crash.
        assertTrue(open("{\"msg_id\":\"43\",\"rom_type\":0,\"n_title\":\"t\",\"n_content\":\"c\"}").isFinishing());
        assertEquals(null, driver.current());
        tap("1", relationId);
        // Marking the notice read goes through the server, so the test polls until the server
        // reports it.
        await(() -> notices.isRead("1", relationId));
        assertTrue(notices.isRead("1", relationId));
        // describe() serves as the failure message, showing the screens on show.
        assertTrue(driver.describe(), driver.current() instanceof MainActivityV1);
    }

    @Test
    public void questionnaireAndVideoPushesOpenTheirScreens() throws Exception {
        SPManager.INSTANCE.setToken(serverRule.server.logIn("13400000003"));
        SPManager.INSTANCE.setPatientId("1");
        // Types "2" and "6" both lead to QualityLifeGuideActivity.
        for (String type : new String[]{"2", "6"}) {
            tap(type, "");
            // Each round settles the driver, since the guide screen can appear only after the
            // server answers.
            await(() -> { driver.settle(100); return driver.current().getClass().getSimpleName().equals("QualityLifeGuideActivity"); });
            assertEquals(driver.describe(), "QualityLifeGuideActivity", driver.current().getClass().getSimpleName());
            // Finishing and settling the guide makes the next tap's screen the current one again.
            driver.current().finish();
            driver.settle(0);
        }
        tap("3", "");
        assertEquals(driver.describe(), "VideoListActivity", driver.current().getClass().getSimpleName());
        // The videoType 2 from tap()'s extras arrives as videoGroupTypeData; the default 0 makes a
        // missing extra fail.
        assertEquals(2, driver.current().getIntent().getIntExtra("videoGroupTypeData", 0));
    }
}
