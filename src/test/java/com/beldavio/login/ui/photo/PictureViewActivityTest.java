/*
 * Opens the picture viewer by route over the agreement screen and checks what its extras control:
 * the starting page, the page counter, the download button and the result returned on close. The
 * first test also reads Android's private transition state by reflection to see that the postponed
 * enter transition is released.
 */
package com.beldavio.login.ui.photo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.beldavio.ScreenDriver;
import com.beldavio.login.ui.AgreementActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

/** The picture viewer opened through its route, with its page counter, download button and result. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h731dp-xhdpi")
public class PictureViewActivityTest {

    @Test
    public void opensOnTheTappedPictureAndClosesWithItsResult() throws Exception {
        ScreenDriver driver = new ScreenDriver();
        // The agreement screen only serves as a running activity to navigate from and to return
        // to.
        Activity from = driver.start(AgreementActivity.class);
        ArrayList<String> pictures = new ArrayList<>(List.of("file:///front.png", "file:///back.png", "file:///card.png"));
        // position is zero-based: index 1 of three pictures shows as 2/3. picReviewType 1 is the
        // case with a download button.
        ARouter.getInstance().build("/login/PictureViewActivity")
                .withStringArrayList("pictureResource", pictures)
                .withInt("position", 1)
                .withInt("picReviewType", 1)
                .navigation(from);
        driver.settle(100);

        Activity viewer = driver.current();
        assertTrue(viewer instanceof PictureViewActivity);
        assertEquals("2/3", ((TextView) driver.find("tvProgress")).getText().toString());
        Object transition = ReflectionHelpers.getField(viewer, "mActivityTransitionState");
        // ServerRule.await polls until mIsEnterPostponed turns false, which means the viewer has
        // resumed its postponed enter transition. The assert after it repeats the check with a
        // message.
        com.beldavio.ServerRule.await(() -> !(Boolean) ReflectionHelpers.getField(transition, "mIsEnterPostponed"));
        assertEquals("the postponed enter transition goes on", false, ReflectionHelpers.getField(transition, "mIsEnterPostponed"));
        // With picReviewType 1 the download button is visible.
        assertEquals(View.VISIBLE, driver.find("tvDownload").getVisibility());

        driver.tap("ivClose");
        assertEquals(Activity.RESULT_OK, shadowOf(viewer).getResultCode());
        // getIntExtra defaults to 0 here, so reading -1 proves the viewer put currentPosition into
        // its result.
        assertEquals(-1, shadowOf(viewer).getResultIntent().getIntExtra("currentPosition", 0));
        // Closing the viewer returns to the agreement screen.
        assertTrue(driver.current() instanceof AgreementActivity);
    }

    @Test
    public void aPlainPreviewHasNoDownload() {
        ScreenDriver driver = new ScreenDriver();
        Activity from = driver.start(AgreementActivity.class);
        ARouter.getInstance().build("/login/PictureViewActivity")
                .withStringArrayList("pictureResource", new ArrayList<>(List.of("file:///front.png")))
                .navigation(from);
        driver.settle(100);
        // With one picture and no position extra, the counter reads 1/1.
        assertEquals("1/1", ((TextView) driver.find("tvProgress")).getText().toString());
        // Without picReviewType the download view is not found at all.
        assertNull(driver.find("tvDownload"));
    }
}
