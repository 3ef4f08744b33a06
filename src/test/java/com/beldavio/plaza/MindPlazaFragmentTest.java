/*
 * Checks that the mind-plaza tab, built from its route and added to a bare host screen, lists a
 * post that a different patient published to the stub server. The post is published first; then
 * this patient's token and id go into SPManager, so the tab's own requests are made as that
 * patient.
 */
package com.beldavio.plaza;

import static com.beldavio.ServerRule.await;
import static org.junit.Assert.assertNotNull;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.beldavio.ScreenDriver;
import com.beldavio.ServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import unnamed.SPManager;

/** The mind-plaza tab, embedded by its route as the main screen does, shows everyone's posts. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h731dp-xhdpi")
public class MindPlazaFragmentTest {
    @Rule
    public final ServerRule serverRule = new ServerRule();
    private final ScreenDriver driver = new ScreenDriver();

    @Test
    public void thePlazaTabShowsEveryonesPosts() throws Exception {
        // A second patient publishes before the test logs in, so the post is by someone other than
        // the viewer.
        new PlazaClient(serverRule.server, "13400000002").publish("a post from someone");
        PlazaClient me = new PlazaClient(serverRule.server, "13400000001");
        SPManager.INSTANCE.setToken(me.token);
        SPManager.INSTANCE.setPatientId(me.patientId());

        FragmentActivity host = (FragmentActivity) driver.start(FragmentActivity.class);
        Fragment tab = (Fragment) ARouter.getInstance().build("/plaza/MindPlazaFragment").navigation();
        // commitNow adds the fragment at once, so its views exist before the wait below starts.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        // The list loads from the stub server asynchronously, so the test polls until the text
        // appears.
        await(() -> driver.find("a post from someone") != null);
        assertNotNull(driver.describe(), driver.find("a post from someone"));
    }
}
