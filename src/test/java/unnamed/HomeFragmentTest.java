/*
 * Logs in, registers a doctor record on the test server with a name, hospital, status, IM
 * credentials and three patients, and embeds the home fragment obtained from its ARouter path.
 * Once the patient total and the chart data have loaded, it checks the shown name, the subscribed
 * count, the chart's points, that the status text is hidden and that the IM token was saved. It
 * then taps add patient and expects the first patient-adding step to open.
 */
package unnamed;

import static com.beldavio.ServerRule.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.beldavio.ScreenDriver;
import com.beldavio.ServerRule;
import com.beldavio.login.ui.AgreementActivity;
import com.beldavio.patient.ui.add.PatientAddStepOneActivity;
import com.beldavio.stub.WebMiscEndpoints;
import com.github.mikephil.charting.charts.LineChart;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The doctor dashboard shows the approved doctor, the counts and charts, keeps the IM token, and adds a patient. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h731dp-xhdpi")
public class HomeFragmentTest {
    @Rule
    public final ServerRule serverRule = new ServerRule();
    private final ScreenDriver driver = new ScreenDriver();

    @Test
    public void theDashboardShowsTheDoctorsDataAndAddsAPatient() throws Exception {
        String token = serverRule.server.logIn("13400000006");
        SPManager.INSTANCE.setToken(token);
        // The fields set on the returned record determine what the dashboard's requests receive.
        WebMiscEndpoints.Doctor doctor = WebMiscEndpoints.of(serverRule.server).addDoctor(token);
        doctor.doctorName = "Dr. Lin";
        doctor.hospitalName = "First People's Hospital";
        doctor.status = 2;
        doctor.imToken = "im-token-7";
        doctor.imId = "im-7";
        // Three patients on two dates, two of them with the flag set. The checks below expect a
        // total of 3, a subscribed count of "2" and 2 chart points.
        doctor.addPatient("2026-12-01", "Breast", true).addPatient("2026-12-01", "Lung", false).addPatient("2026-12-02", "Breast", true);

        FragmentActivity host = (FragmentActivity) driver.start(AgreementActivity.class);
        Fragment home = (Fragment) ARouter.getInstance().build("/home/HomeFragment").navigation();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, home).commitNow();
        driver.settle(0);
        // The total and the chart are awaited together, since either may be filled before the
        // other.
        await(() -> "3".contentEquals(((TextView) home.requireView().findViewById(R.id.tvPatientSum)).getText())
                && ((LineChart) home.requireView().findViewById(R.id.lineChart)).getData() != null);

        View root = home.requireView();
        assertTrue(((TextView) root.findViewById(R.id.tvName)).getText().toString().startsWith("Dr. Lin"));
        assertEquals("2", ((TextView) root.findViewById(R.id.tvSubscribed)).getText().toString());
        assertEquals(2, ((LineChart) root.findViewById(R.id.lineChart)).getData().getDataSetByIndex(0).getEntryCount());
        // For this doctor's status of 2 the status text is hidden.
        assertEquals(View.GONE, root.findViewById(R.id.tvStatus).getVisibility());
        // The IM token must be saved in MMKV under "doctorToken"; an empty default means it was
        // not saved.
        assertEquals("im-token-7", MMKVHelper.getInstance().getKV().decodeString("doctorToken", ""));

        root.findViewById(R.id.clAddPatient).performClick();
        // Opening the next screen can take more than one round. Up to five rounds each settle 700
        // ms after a short real-time sleep, stopping once the first add step is current.
        for (int i = 0; i < 5 && !(driver.current() instanceof PatientAddStepOneActivity); i++) {
            Thread.sleep(20);
            driver.settle(700);
        }
        assertTrue(driver.describe(), driver.current() instanceof PatientAddStepOneActivity);
    }
}
