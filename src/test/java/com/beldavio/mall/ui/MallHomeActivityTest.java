/*
 * Reuses the tree guide test's helpers to open the H5 home against the stub server and have the
 * page send showDetailsOfTheFruit, then checks that the mall home is on top and shows the mall's
 * title string.
 */
package com.beldavio.mall.ui;

import static com.beldavio.web.ui.tree.TreeGuideActivityTest.openHome;
import static com.beldavio.web.ui.tree.TreeGuideActivityTest.pageAsks;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.webkit.WebView;

import com.beldavio.ScreenDriver;
import com.beldavio.ServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The fruit details on the H5 home open the mall under its title. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h731dp-xhdpi")
public class MallHomeActivityTest {
    @Rule
    public final ServerRule serverRule = new ServerRule();
    private final ScreenDriver driver = new ScreenDriver();

    @Test
    public void theFruitDetailsOpenTheMall() throws Exception {
        WebView web = openHome(serverRule, driver);
        // pageAsks replays the page's request through the bridge; by the next line the mall must
        // already be current.
        pageAsks(driver, web, "showDetailsOfTheFruit");
        assertTrue(driver.describe(), driver.current() instanceof MallHomeActivity);
        assertNotNull(driver.describe(), driver.find(driver.current().getString(com.beldavio.mall.R.string.mall_home_title)));
    }
}
