/*
 * Publishes a health-record post through the square's "+" menu and the template screen, then
 * checks the stub's stored post. The date comes from the picker's default, and the sleep and
 * feeling fields are typed. The server must then hold a type 2 post with the stub's template
 * number and a content built from the date and both fields.
 */
package com.beldavio.plaza.ui;

import static com.beldavio.ServerRule.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.beldavio.ScreenDriver;
import com.beldavio.ServerRule;
import com.beldavio.plaza.PlazaClient;
import com.beldavio.plaza.ui.square.MindSquareActivity;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import unnamed.SPManager;

/** A health-record post: a date and some fields, published as type 2. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h731dp-xhdpi")
public class ApplyTemplateActivityTest {
    @Rule
    public final ServerRule serverRule = new ServerRule();
    private final ScreenDriver driver = new ScreenDriver();

    @Test
    public void publishAHealthRecord() throws Exception {
        PlazaClient me = new PlazaClient(serverRule.server, "13400000001");
        SPManager.INSTANCE.setToken(me.token);
        SPManager.INSTANCE.setPatientId(me.patientId());

        ARouter.getInstance().build("/plaza/MindSquareActivity").navigation();
        PlazaClient.awaitScreen(driver, MindSquareActivity.class);
        // The post button opens the square's menu, and the health-records entry in it starts the
        // template screen.
        driver.tap("llPlazaPost");
        driver.tap("civHealthRecords");
        ApplyTemplateActivity record = PlazaClient.awaitScreen(driver, ApplyTemplateActivity.class);

        driver.tap("clPlazaPleaseSelectDate");
        ((DatePickerDialog) driver.dialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The driver is let to settle after confirming, so the chosen date reaches the text view
        // before it is read.
        driver.settle(0);
        // The shown date is captured because the test cannot know it in advance, and it is needed
        // to build the expected content.
        String date = ((TextView) driver.find("tvPlazaPleaseSelectDate")).getText().toString();
        driver.type("tivSleep", "slept 8 hours");
        driver.type("tivFeeling", "calm");
        driver.tap("llRelease");
        // Publishing closes the screen, so finishing is the signal that the release went through.
        await(record::isFinishing);
        assertTrue(driver.describe(), record.isFinishing());

        // Posts come back newest first and this patient has no others, so index 0 is the one just
        // published.
        JsonObject published = me.allPosts().get(0).getAsJsonObject();
        assertEquals(2, published.get("type").getAsInt());
        assertEquals("the server's template", "T001", published.get("templateNo").getAsString());
        // The content is the date, then one CRLF-separated line per field, each a label, a
        // full-width colon and the typed value. For example, with the date "2020-01-02" the
        // content reads "2020-01-02\r\n睡眠：slept 8 hours\r\n心情：calm".
        assertEquals(date + "\r\n睡眠：slept 8 hours\r\n心情：calm", published.get("content").getAsString());
    }
}
