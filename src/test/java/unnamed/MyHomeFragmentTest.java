package unnamed;

import static com.beldavio.ServerRule.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.beldavio.ScreenDriver;
import com.beldavio.ServerRule;
import com.beldavio.login.ui.AgreementActivity;
import com.beldavio.mine.MinePatients;
import com.beldavio.mine.ui.account.AccountSettingsActivity;
import com.beldavio.mine.ui.home.FanActivity;
import com.beldavio.mine.ui.home.MyHomeActivity;
import com.beldavio.mine.ui.set.SettingActivity;
import com.beldavio.payment.ui.PaymentActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The "mine" page (here in its own screen, /mine/MyHomeActivity) shows my profile card, opens settings,
 * the card's entries, and payment for an unbought service. Embeds /plaza/CircleOfFriendsFragment and reads
 * relation/count: passes once the plaza area is merged.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h731dp-xhdpi")
public class MyHomeFragmentTest {
    @Rule
    public final ServerRule serverRule = new ServerRule();
    private final ScreenDriver driver = new ScreenDriver();

    @Before
    public void openMyHome() throws Exception {
        MinePatients.loggedInWithBaseInfo(serverRule.server, "13400000004", "晨光");
        Activity from = driver.start(AgreementActivity.class);
        ARouter.getInstance().build("/mine/MyHomeActivity").navigation(from);
        driver.settle(100);
        assertTrue(driver.describe(), driver.current() instanceof MyHomeActivity);
        await(() -> driver.find("晨光") != null);
    }

    /** The card shows me; the settings button opens settings. */
    @Test
    public void showsMeAndOpensSettings() {
        assertEquals("0", ((TextView) driver.find("tvFan")).getText().toString());
        driver.tap("ivSetting");
        assertTrue(driver.current() instanceof SettingActivity);
    }

    /** A service never bought goes to payment; leaving it comes back here. */
    @Test
    public void unboughtServiceGoesToPayment() throws Exception {
        driver.tap("llBuyService");
        await(() -> driver.current() instanceof PaymentActivity);
        assertTrue(driver.describe(), driver.current() instanceof PaymentActivity);
        driver.back();
        assertTrue(driver.describe(), driver.current() instanceof MyHomeActivity);
    }

    /** The card's fans entry and edit entry. */
    @Test
    public void cardOpensFansAndProfile() {
        driver.tap("llFan");
        assertTrue(driver.current() instanceof FanActivity);
        driver.back();
        driver.tap("tv_edit");
        assertTrue(driver.current() instanceof AccountSettingsActivity);
    }
}
