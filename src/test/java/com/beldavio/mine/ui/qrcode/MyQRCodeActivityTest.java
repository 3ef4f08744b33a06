/*
 * Checks that the QR card screen shows the doctor name and ID card number stored in MMKV. The
 * values are written before the screen opens, and the screen needs no server.
 */
package com.beldavio.mine.ui.qrcode;

import static org.junit.Assert.assertNotNull;

import android.app.Activity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.beldavio.ScreenDriver;
import com.beldavio.login.ui.AgreementActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import unnamed.MMKVHelper;

/** The QR card shows the stored doctor's card. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h731dp-xhdpi")
public class MyQRCodeActivityTest {
    @Test
    public void showsTheStoredCard() {
        // There is no ServerRule here, so the driver is created locally for the single test.
        ScreenDriver driver = new ScreenDriver();
        // Both keys are written before navigation because the screen reads them while it is being
        // created.
        MMKVHelper.getInstance().getKV().encode("DoctorInfoName", "李医生");
        MMKVHelper.getInstance().getKV().encode("DoctorInfoIdCard", "110101********1234");
        Activity from = driver.start(AgreementActivity.class);
        ARouter.getInstance().build("/mine/MyQRCodeActivity").navigation(from);
        driver.settle(100);
        assertNotNull(driver.describe(), driver.find("李医生"));
        assertNotNull(driver.find("110101********1234"));
    }
}
