/*
 * Routes to the keep-alive screen with no source activity and checks it is still there at 1800 ms
 * and gone by 2100 ms.
 */
package com.beldavio.web.ui;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.alibaba.android.arouter.launcher.ARouter;
import com.beldavio.ScreenDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The keep-alive screen closes itself after two seconds. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h731dp-xhdpi")
public class OnePixelActivityTest {
    private final ScreenDriver driver = new ScreenDriver();

    @Test
    public void itFinishesAfterTwoSeconds() {
        ARouter.getInstance().build("/web/OnePixelActivity").navigation();
        // 1800 ms is short of the two-second close, so the screen must still be current.
        driver.settle(1800);
        assertTrue(driver.describe(), driver.current() instanceof OnePixelActivity);
        // 300 ms more makes 2100 ms, past two seconds. No activity is current once the screen has
        // finished.
        driver.settle(300);
        assertNull(driver.current());
    }
}
