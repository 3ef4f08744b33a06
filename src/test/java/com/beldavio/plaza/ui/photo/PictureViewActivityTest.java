/*
 * Opens the full-screen picture viewer by its route with two picture URLs and position 1. It
 * checks that the progress label reads "2/2" and that tapping the photo finishes the viewer with
 * RESULT_OK. No server rule is used, because only local file URLs are passed.
 */
package com.beldavio.plaza.ui.photo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.beldavio.ScreenDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;

/** The full-screen pictures open at the tapped one; a tap closes them. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h731dp-xhdpi")
public class PictureViewActivityTest {
    private final ScreenDriver driver = new ScreenDriver();

    @Test
    public void opensAtTheTappedPictureAndATapClosesIt() throws Exception {
        // A host screen is started first, so the route has a running screen to start the viewer
        // from.
        driver.start(androidx.fragment.app.FragmentActivity.class);
        ARouter.getInstance().build("/plaza/PictureViewActivity")
                .withStringArrayList("pictureResource", new ArrayList<>(Arrays.asList("file:///a.jpg", "file:///b.jpg")))
                .withInt("position", 1)
                .navigation();
        Activity viewer = com.beldavio.plaza.PlazaClient.awaitScreen(driver, PictureViewActivity.class);
        // The position is zero-based and the label shows it plus one over the count, so position 1
        // of 2 reads "2/2".
        assertEquals("2/2", ((android.widget.TextView) driver.find("tvProgress")).getText().toString());

        driver.find("pvPhoto").performClick();
        assertTrue(viewer.isFinishing());
        // The shadow exposes the result code that the viewer set before finishing.
        assertEquals(Activity.RESULT_OK, shadowOf(viewer).getResultCode());
    }
}
