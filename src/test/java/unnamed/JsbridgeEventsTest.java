/*
 * Checks that events posted on RxBus reach the open H5 home page, either as JavaScript the WebView
 * runs or as a reload. Each step posts one event, lets the driver settle, and reads the last
 * script the Robolectric shadow recorded.
 */
package unnamed;

import static com.beldavio.web.ui.tree.TreeGuideActivityTest.openHome;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.beldavio.ScreenDriver;
import com.beldavio.ServerRule;
import com.beldavio.mycommon.event.CloseDialogEvent;
import com.beldavio.mycommon.event.ModeSwitchEvent;
import com.beldavio.mycommon.event.RefreshDataEvent;
import com.beldavio.mycommon.event.ReloadPageEvent;
import com.beldavio.mycommon.event.TaskCompletedEvent;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** What changes natively reaches the H5 home page through the bridge. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h731dp-xhdpi")
public class JsbridgeEventsTest {
    @Rule
    public final ServerRule serverRule = new ServerRule();
    private final ScreenDriver driver = new ScreenDriver();

    /**
     * Only the latest evaluated script comes back. An event that runs no script leaves the
     * previous one in place, so each check below looks for a marker of its own.
     */
    private String pageGets(WebView web, Object event) {
        RxBus.getInstance().post(event);
        driver.settle(0);
        return shadowOf(web).getLastEvaluatedJavascript();
    }

    @Test
    public void nativeEventsReachThePage() {
        WebView web = openHome(serverRule, driver);

        // Mode "0" is the state that must make the page call carry isLargeFont false. The escaped
        // quotes show that the payload sits as a JSON string inside the script.
        SystemConfig.setModeSwitching("0");
        String js = pageGets(web, new ModeSwitchEvent());
        assertTrue(js, js.contains("switchFontMode") && js.contains("isLargeFont\\\":false"));

        js = pageGets(web, new RefreshDataEvent(1));
        assertTrue(js, js.contains("reloadWebData") && js.contains("\\\"type\\\":1"));

        js = pageGets(web, new TaskCompletedEvent(true));
        assertTrue(js, js.contains("reloadWebData") && js.contains("\\\"type\\\":3"));

        js = pageGets(web, new CloseDialogEvent());
        assertTrue(js, js.contains("closePopupWindow"));

        // A reload runs no script, so it is counted through the shadow's reload invocations,
        // relative to the count taken just before.
        int reloads = shadowOf(web).getReloadInvocations();
        pageGets(web, new ReloadPageEvent());
        assertEquals(reloads + 1, shadowOf(web).getReloadInvocations());
    }
}
