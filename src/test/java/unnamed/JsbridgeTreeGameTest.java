package unnamed;

import static com.beldavio.web.ui.tree.TreeGuideActivityTest.openHome;
import static com.beldavio.web.ui.tree.TreeGuideActivityTest.pageAsks;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;
import android.widget.ImageView;

import com.beldavio.ScreenDriver;
import com.beldavio.ServerRule;
import com.beldavio.main.ui.MainActivityV1;
import com.beldavio.web.ui.tree.TreeRuleActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The tree game's rules page and its task list with the share offer. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h731dp-xhdpi")
public class JsbridgeTreeGameTest {
    @Rule
    public final ServerRule serverRule = new ServerRule();
    private final ScreenDriver driver = new ScreenDriver();

    /** The rules open under their title, with the large image in the large-font mode. */
    @Test
    public void theTreeRulesOpen() throws Exception {
        SystemConfig.INSTANCE.setModeSwitching("1");
        WebView web = openHome(serverRule, driver);
        pageAsks(driver, web, "treeRules");
        assertTrue(driver.describe(), driver.current() instanceof TreeRuleActivity);
        assertNotNull(driver.find(driver.current().getString(R.string.web_title_tree_rule)));
        ImageView rule = (ImageView) driver.find("tvImg");
        assertEquals(R.drawable.web_ic_tree_rule_big, shadowOf(rule.getDrawable()).getCreatedFromResId());
    }

    /**
     * The task list offers sharing; choosing WeChat closes the offer and the home comes back clean.
     * (The hand-off to WeChat on the next resume is not observable here: no WeChat app is installed.)
     */
    @Test
    public void theTaskListLeadsToTheShareOffer() throws Exception {
        WebView web = openHome(serverRule, driver);
        pageAsks(driver, web, "showTaskList");
        assertNotNull(driver.describe(), driver.find(driver.current().getString(R.string.web_task_list_title)));
        assertTrue(driver.tap(driver.current().getString(R.string.web_task_share)));
        driver.settle(0);
        assertNotNull(driver.describe(), driver.find(driver.current().getString(R.string.web_share_title)));
        assertTrue(driver.tap(driver.current().getString(R.string.web_share_wechat)));

        // Away (to WeChat) and back: the home resumes and hands the share to the WeChat service.
        pageAsks(driver, web, "treeRules");
        driver.current().finish();
        driver.settle(0);
        assertTrue(driver.current() instanceof MainActivityV1);
        assertNull(driver.dialog());
    }

    /** Saving the share picture asks for storage once; the answer saves it without a second tap. */
    @Test
    public void theSharePictureIsSavedOnceStorageIsAllowed() throws Exception {
        WebView web = openHome(serverRule, driver);
        pageAsks(driver, web, "showTaskList");
        driver.tap(driver.current().getString(R.string.web_task_share));
        driver.settle(0);
        assertTrue(driver.tap(driver.current().getString(R.string.web_share_save)));
        assertEquals(driver.current().getString(R.string.web_share_saved), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }
}
