/*
 * Opens the course list by its route with a course id the stub refuses, and checks that the
 * timeout view is shown and the empty view is not. Only a login token is set, and an agreement
 * screen serves as the screen the route starts from.
 */
package com.beldavio.video.ui;

import static com.beldavio.ServerRule.await;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Activity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.beldavio.ScreenDriver;
import com.beldavio.ServerRule;
import com.beldavio.login.ui.AgreementActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import unnamed.SPManager;

/** A course list the server refuses shows the retry view instead of an empty list. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h731dp-xhdpi")
public class AcceptanceTherapyActivityTest {
    @Rule
    public final ServerRule serverRule = new ServerRule();

    @Test
    public void aFailedLoadShowsTheRetryView() throws Exception {
        SPManager.INSTANCE.setToken(serverRule.server.logIn("13400000011"));
        ScreenDriver driver = new ScreenDriver();
        // A running screen is started first, and navigation is launched from it.
        Activity from = driver.start(AgreementActivity.class);
        ARouter.getInstance().build("/gsyevideo/AcceptanceTherapyActivity").withString("courseId", "gone").navigation(from);
        // The driver settles inside each poll so that the failed response is handled before the
        // next look for the view.
        await(() -> {
            driver.settle(0);
            return driver.find("viewTimeOut") != null;
        });
        assertNotNull(driver.describe(), driver.find("viewTimeOut"));
        // The failure must not fall back to the empty list view.
        assertNull(driver.find("viewEmpty"));
    }
}
