/*
 * Shows the bottom selection dialog over the agreement screen with three items, one of them preset
 * as current. It checks the current item is drawn in a different text colour, and that tapping
 * another item closes the dialog and passes exactly that item to the callback.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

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

/** The bottom list marks the current item and hands back the tapped one. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h731dp-xhdpi")
public class BottomSelectCancleDialogTest {
    @Rule
    public final ServerRule serverRule = new ServerRule();
    private final ScreenDriver driver = new ScreenDriver();

    @Test
    public void theBottomListMarksTheCurrentItemAndHandsBackTheTappedOne() {
        FragmentActivity activity = (FragmentActivity) driver.start(AgreementActivity.class);
        List<String> picked = new ArrayList<>();
        // The default text picks the current item by its string; the callback adds each pick to
        // the list.
        new BottomSelectCancleDialog.Builder(activity).setData(Arrays.asList("Male", "Female", "Other"))
                .setDefaultText("Female").setTitle("Sex").setCallBack(picked::add).show();
        driver.settle(0);

        // The mark is only checked as a colour that differs from an unmarked item's, not as a
        // particular colour.
        int marked = ((TextView) driver.find("Female")).getCurrentTextColor();
        assertTrue(marked != ((TextView) driver.find("Male")).getCurrentTextColor());
        driver.tap("Other");
        // After the tap no dialog is showing, and the callback has received the tapped item once.
        assertNull(driver.dialog());
        assertEquals(Arrays.asList("Other"), picked);
    }
}
