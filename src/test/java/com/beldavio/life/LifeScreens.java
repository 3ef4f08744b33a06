package com.beldavio.life;

import static org.junit.Assert.assertNotNull;

import com.beldavio.ScreenDriver;

/** What the life screens' tests share. */
public final class LifeScreens {
    private LifeScreens() {
    }

    /** Lets the screens take the server's answers until the key shows (at most five seconds). */
    public static void waitFor(ScreenDriver driver, String key) throws InterruptedException {
        for (int i = 0; i < 250 && driver.find(key) == null; i++) {
            Thread.sleep(20);
            driver.settle(0);
        }
        assertNotNull(key + " not shown:\n" + driver.describe(), driver.find(key));
    }
}
