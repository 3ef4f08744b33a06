/*
 * Opens PrivacyDialog over AgreementActivity and records every value its callback receives.
 * Tapping the service-agreement link and pressing back must both leave the dialog open, and only
 * the confirm button may close it.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.beldavio.ScreenDriver;
import com.beldavio.ServerRule;
import com.beldavio.login.ui.AgreementActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The privacy dialog closes only by a choice. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h731dp-xhdpi")
public class PrivacyDialogTest {
    @Rule
    public final ServerRule serverRule = new ServerRule();
    private final ScreenDriver driver = new ScreenDriver();

    @Test
    public void thePrivacyDialogClosesOnlyByAChoice() {
        FragmentActivity activity = (FragmentActivity) driver.start(AgreementActivity.class);
        List<Integer> choices = new ArrayList<>();
        new PrivacyDialog.Builder(activity).setCallBack(choices::add).show();
        driver.settle(0);

        assertTrue(driver.tap("tvDoctorFawnServiceAgreement"));
        driver.back();
        // Both actions have run by this point, so a dialog still showing proves that neither of
        // them closed it.
        assertNotNull("links and back leave it open", driver.dialog());
        assertTrue(driver.tap("tvConfirm"));
        assertNull(driver.dialog());
        // Three actions gave exactly two values, kept in arrival order, so an extra callback or a
        // swapped order fails here.
        assertEquals(Arrays.asList(1, 4), choices);
    }
}
