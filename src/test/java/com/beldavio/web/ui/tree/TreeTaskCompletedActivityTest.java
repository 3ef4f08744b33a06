/*
 * Opens the task-complete dialog screen by route with an energy value of 15, twice. A subscription
 * to TaskCompletedEvent on RxBus collects what each close sends. Closing with the close icon must
 * post one event that refreshes without finishing. The right-hand button must post one that does
 * both. Each close must return to the screen the dialog was opened from.
 */
package com.beldavio.web.ui.tree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.beldavio.ScreenDriver;
import com.beldavio.ServerRule;
import com.beldavio.login.ui.AgreementActivity;
import com.beldavio.mycommon.event.TaskCompletedEvent;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.disposables.Disposable;
import unnamed.RxBus;

/** The task-complete dialog shows the energy gained; closing it only refreshes, a button also ends the task screen. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h731dp-xhdpi")
public class TreeTaskCompletedActivityTest {
    @Rule
    public final ServerRule serverRule = new ServerRule();
    private final ScreenDriver driver = new ScreenDriver();

    /**
     * The energy value is passed as the string "15", and the screen is read 100 ms after routing
     * from the given activity.
     */
    private Activity open(Activity from) {
        ARouter.getInstance().build("/web/TreeTaskCompletedActivity").withString("treeEnergyValue", "15").navigation(from);
        driver.settle(100);
        return driver.current();
    }

    @Test
    public void theDialogShowsTheEnergyAndTellsHowItClosed() {
        List<TaskCompletedEvent> events = new ArrayList<>();
        // The subscription is made before anything opens so both closes' events are collected, in
        // order, in one list.
        Disposable d = RxBus.getInstance().toObservable(TaskCompletedEvent.class).subscribe(events::add);
        Activity from = driver.start(AgreementActivity.class);

        Activity dialog = open(from);
        assertTrue(driver.describe(), dialog instanceof TreeTaskCompletedActivity);
        // The content text has only to contain the energy value, whatever wording surrounds it.
        assertTrue(((TextView) driver.find("tvContent")).getText().toString().contains("15"));
        assertTrue(driver.tap("ivClose"));
        // The dialog finishes on close, so the screen it was opened from is current again.
        assertEquals(from, driver.current());
        assertEquals(1, events.size());
        assertTrue(events.get(0).isRefresh);
        assertFalse(events.get(0).isFinish);

        // Opening a second time from the same screen checks the other way out against a fresh
        // dialog.
        open(from);
        assertTrue(driver.tap("ivBtnRight"));
        assertEquals(from, driver.current());
        // The list is shared across both opens, so the second close's event is at index 1 and the
        // total is 2.
        assertEquals(2, events.size());
        assertTrue(events.get(1).isRefresh);
        assertTrue(events.get(1).isFinish);
        // Disposing the subscription stops it collecting after the test.
        d.dispose();
    }
}
