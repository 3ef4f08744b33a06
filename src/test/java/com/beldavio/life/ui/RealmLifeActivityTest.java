package com.beldavio.life.ui;

import static com.beldavio.life.LifeScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;


import com.alibaba.android.arouter.launcher.ARouter;
import com.beldavio.ScreenDriver;
import com.beldavio.ServerRule;
import com.beldavio.life.R;
import com.beldavio.life.ui.history.AdverseReactionsActivity;
import com.github.mikephil.charting.charts.LineChart;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import unnamed.SPManager;

/** NONE-8 with LIFE-9 and LIFE-10: the quality-of-life trend and the side-effect reports in their two tabs. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h731dp-xhdpi")
public class RealmLifeActivityTest {
    private static final String PHONE = "13400000025";
    @Rule
    public final ServerRule serverRule = new ServerRule();
    private final ScreenDriver driver = new ScreenDriver();

    @Before
    public void logIn() {
        SPManager.INSTANCE.setToken(serverRule.server.logIn(PHONE));
        SPManager.INSTANCE.setPatientId(serverRule.server.patientIdOf(PHONE));
    }

    @Test
    public void theTrendTabShowsEachDomainAgainstTheFirstAssessment() throws Exception {
        serverRule.server.life.addCommitted(PHONE, "qol", 3, 0, 0, 0);
        serverRule.server.life.addCommitted(PHONE, "qol", 0, 0, 0, 6);
        ARouter.getInstance().build("/life/RealmLifeActivity").navigation();
        waitFor(driver, "Physical functioning");
        waitFor(driver, "Better than at your first assessment. Keep it up.");
        waitFor(driver, "About the same as at your first assessment.");
        LineChart chart = driver.current().findViewById(R.id.lineChart);
        assertEquals("one point per assessment", 2, chart.getData().getDataSetByIndex(0).getEntryCount());
    }

    @Test
    public void theSideEffectTabListsTheReportsAndOpensOne() throws Exception {
        serverRule.server.life.addReport(PHONE, "Report of 1 December", new String[]{"Nausea", "Eat small meals."});
        ARouter.getInstance().build("/life/RealmLifeActivity").navigation();
        waitFor(driver, "llAdverseReactions");
        assertTrue(driver.tap("llAdverseReactions"));
        waitFor(driver, "Report of 1 December");

        serverRule.server.life.addReport(PHONE, "Report of 8 December", new String[]{"Fatigue", "Rest between activities."});
        ((SmartRefreshLayout) driver.find("refreshLayout")).autoRefresh();
        waitFor(driver, "Report of 8 December");

        driver.tap("Report of 8 December");
        waitFor(driver, "Rest between activities.");
        assertTrue(driver.current() instanceof AdverseReactionsActivity);
    }
}
