/*
 * Drives the H5 home page's requests for native screens through the JS bridge and checks which
 * activity each one opens. Most checks go through opens. It uses the shared pageAsks helper, takes
 * the activity then in front and, unless that is still the main screen, finishes it, so the next
 * request starts from the home again. The video case builds the bridge message by hand, posts it
 * to the page's BridgeNative interface, and then checks the extras the player receives.
 */
package unnamed;

import static com.beldavio.web.ui.tree.TreeGuideActivityTest.openHome;
import static com.beldavio.web.ui.tree.TreeGuideActivityTest.pageAsks;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.beldavio.ScreenDriver;
import com.beldavio.ServerRule;
import com.beldavio.main.ui.MainActivityV1;
import com.beldavio.mine.ui.home.MyHomeActivity;
import com.beldavio.mine.ui.notice.NoticeActivity;
import com.beldavio.patient.ui.add.PatientAddStepOneActivity;
import com.beldavio.patient.ui.add.PatientAddStepTwoActivity;
import com.beldavio.payment.ui.PaymentActivity;
import com.beldavio.plaza.ui.square.MindSquareActivity;
import com.beldavio.video.ui.AudioListActivity;
import com.beldavio.video.ui.SimplePlayer;
import com.beldavio.video.ui.VideoListActivity;
import com.beldavio.web.ui.FeedbackActivity;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The H5 home asks for a native screen and it opens. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h731dp-xhdpi")
public class JsbridgeNavigationTest {
    @Rule
    public final ServerRule serverRule = new ServerRule();
    private final ScreenDriver driver = new ScreenDriver();

    /** The page asks for a screen; returns the one that opened and closes it again. */
    private Activity opens(WebView web, String type) throws Exception {
        pageAsks(driver, web, type);
        Activity opened = driver.current();
        // A request that shows a dialog instead of a screen, such as share, leaves MainActivityV1
        // in front. Finishing that would close the home itself, so it is left open and returned as
        // it is.
        if (!(opened instanceof MainActivityV1)) {
            opened.finish();
            // Settling after finish brings the home back to the front before the next request is
            // made.
            driver.settle(0);
        }
        return opened;
    }

    @Test
    public void perfectingTheInfoOpensThePatientSteps() throws Exception {
        WebView web = openHome(serverRule, driver);
        assertTrue(opens(web, "perfectBaseInfo") instanceof PatientAddStepOneActivity);
        assertTrue(opens(web, "perfectCaseInformation") instanceof PatientAddStepTwoActivity);
    }

    @Test
    public void theSquareAndMyHomeOpen() throws Exception {
        WebView web = openHome(serverRule, driver);
        assertTrue(opens(web, "turnToMindSquare") instanceof MindSquareActivity);
        assertTrue(opens(web, "turnToMyHome") instanceof MyHomeActivity);
    }

    @Test
    public void theMediaListsOpenAndAVideoPlays() throws Exception {
        WebView web = openHome(serverRule, driver);
        assertTrue(opens(web, "viewVideoList") instanceof VideoListActivity);
        assertTrue(opens(web, "viewAudioList") instanceof AudioListActivity);
        // Share opens no activity, so the home stays current. The share sheet, found by its title
        // string, is dismissed so it cannot cover the next step.
        assertTrue(opens(web, "share") instanceof MainActivityV1);
        assertNotNull(driver.describe(), driver.find(driver.current().getString(R.string.web_share_title)));
        driver.dialog().dismiss();

        // The message nests twice: the video fields go under data of an ask whose type is
        // playVideo, and that ask travels as a string in the data of a nativeInteraction message.
        JsonObject video = new JsonObject();
        video.addProperty("id", 7);
        video.addProperty("url", "http://127.0.0.1/v7.mp4");
        video.addProperty("title", "放松训练");
        video.addProperty("cover", "http://127.0.0.1/v7.png");
        video.addProperty("videoId", "77");
        JsonObject ask = new JsonObject();
        ask.addProperty("type", "playVideo");
        ask.add("data", video);
        JsonObject message = new JsonObject();
        message.addProperty("handlerName", "nativeInteraction");
        message.addProperty("data", ask.toString());
        // The interface object is reached by reflection, through the name it was registered under.
        // Its send may finish its work later on the main looper, so the driver settles before
        // anything is checked.
        Object page = shadowOf(web).getJavascriptInterface("BridgeNative");
        page.getClass().getMethod("send", String.class).invoke(page, message.toString());
        driver.settle(100);

        assertTrue(driver.describe(), driver.current() instanceof SimplePlayer);
        Intent intent = driver.current().getIntent();
        assertEquals("http://127.0.0.1/v7.mp4", intent.getStringExtra("videoPath"));
        // The JSON id 7 arrives as the int extra videoId, while the string videoId "77" from the
        // same JSON arrives as audioOrVideoId.
        assertEquals(7, intent.getIntExtra("videoId", 0));
        assertEquals("放松训练", intent.getStringExtra("videoTitle"));
        assertEquals("http://127.0.0.1/v7.png", intent.getStringExtra("coverPath"));
        assertEquals("77", intent.getStringExtra("audioOrVideoId"));
        // This value appears nowhere in the message, so it is supplied on the native side for this
        // entry point.
        assertEquals("治愈神殿", intent.getStringExtra("source"));
    }

    @Test
    public void paymentNoticesAndFeedbackOpen() throws Exception {
        WebView web = openHome(serverRule, driver);
        assertTrue(opens(web, "ydyPayment") instanceof PaymentActivity);
        assertTrue(opens(web, "ydyNoticeList") instanceof NoticeActivity);
        assertTrue(opens(web, "suggestionFeedback") instanceof FeedbackActivity);
    }
}
