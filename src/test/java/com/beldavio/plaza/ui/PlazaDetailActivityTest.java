/*
 * Exercises a post's detail screen against the stub server: commenting, liking, and a like made
 * when the square was opened from the task list. Each UI action is followed by a wait on the
 * screen and then a check of the stub's stored state through PlazaClient. The second test relies
 * on the task completion screen being shown only for the first like of the day.
 */
package com.beldavio.plaza.ui;

import static com.beldavio.ServerRule.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;
import android.widget.TextView;

import com.beldavio.ScreenDriver;
import com.beldavio.ServerRule;
import com.beldavio.plaza.PlazaClient;
import com.beldavio.plaza.R;
import com.beldavio.web.ui.tree.TreeTaskCompletedActivity;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import unnamed.SPManager;

/** A post's detail: comment on it and like it (also from the task list). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h731dp-xhdpi")
public class PlazaDetailActivityTest {
    @Rule
    public final ServerRule serverRule = new ServerRule();
    private final ScreenDriver driver = new ScreenDriver();

    @Test
    public void commentOnAPostAndLikeIt() throws Exception {
        PlazaClient author = new PlazaClient(serverRule.server, "13400000002");
        author.publish("hello plaza");
        PlazaClient me = new PlazaClient(serverRule.server, "13400000001");
        SPManager.INSTANCE.setToken(me.token);
        SPManager.INSTANCE.setPatientId(me.patientId());

        PlazaDetailActivity detail = PlazaClient.openPost(driver, "hello plaza");
        driver.type("etComment", "nice one");
        driver.tap("tvSend");
        // Both conditions are waited for: the comment listed and the input cleared, which shows
        // the send finished and was not merely typed.
        await(() -> driver.find("nice one") != null && !"nice one".equals(((TextView) driver.find("etComment")).getText().toString()));
        // The post id is taken from the newest post, the only one on the stub here.
        String bbsId = me.allPosts().get(0).getAsJsonObject().get("id").getAsString();
        assertEquals("nice one", me.comments(bbsId).get(0).getAsJsonObject().get("comment").getAsString());
        assertNotNull("the new comment is listed", driver.find("nice one"));

        // The like icon and its count live inside the pivInput view, so they are reached through
        // it rather than by text.
        detail.findViewById(R.id.pivInput).findViewById(R.id.ivStared).performClick();
        TextView count = detail.findViewById(R.id.pivInput).findViewById(R.id.tvStared);
        // The count text changing to "1" shows that the like round trip finished.
        await(() -> "1".contentEquals(count.getText()));
        JsonObject post = me.allPosts().get(0).getAsJsonObject();
        assertEquals(1, post.get("starCount").getAsInt());
        // starCount is the total likes, and stared equals 1 because the viewer has liked the post.
        assertEquals(1, post.get("stared").getAsInt());

        // After a comment's thread was opened and closed, a comment on the post is listed too.
        driver.tap("etvContent");
        // This text goes to the comment thread just opened, not to the post itself.
        driver.type("etComment", "a reply");
        driver.tap("tvSend");
        await(() -> driver.find("tvCommentCount") != null);
        // Tapping the count opens the thread as a dialog; back closes it and returns input to the
        // post.
        driver.tap("tvCommentCount");
        assertNotNull(driver.dialog());
        driver.back();
        driver.type("etComment", "one more");
        driver.tap("tvSend");
        // An emptied input means the send finished; the 300 ms settle then gives the list time to
        // refresh.
        await(() -> ((TextView) driver.find("etComment")).getText().length() == 0);
        driver.settle(300);
        // The post's own comment page is expected to hold "nice one" and "one more"; the reply
        // typed after opening the thread is not among its two records.
        assertEquals(2, me.comments(bbsId).size());
        assertNotNull("the post's new comment is listed", driver.find("one more"));
    }

    /** A like from the task list earns the task's energy, once a day, shown as the task done. */
    @Test
    public void aLikeFromTheTaskListEarnsItsEnergyOnceADay() throws Exception {
        new PlazaClient(serverRule.server, "13400000002").publish("hello plaza");
        PlazaClient me = new PlazaClient(serverRule.server, "13400000001");
        SPManager.INSTANCE.setToken(me.token);
        SPManager.INSTANCE.setPatientId(me.patientId());
        // The square is opened with isFromTaskList set to true, which is the path that earns task
        // energy.
        PlazaDetailActivity detail = PlazaClient.openPost(driver, "hello plaza", true);
        View like = detail.findViewById(R.id.pivInput).findViewById(R.id.ivStared);
        TextView count = detail.findViewById(R.id.pivInput).findViewById(R.id.tvStared);

        like.performClick();
        // The first like shows the task completion screen, carrying an energy value of "5".
        assertEquals("5", PlazaClient.awaitScreen(driver, TreeTaskCompletedActivity.class).treeEnergyValue);
        driver.back();
        // The test waits until back has returned to the same detail instance, because later clicks
        // use views held from it.
        await(() -> driver.current() == detail);
        like.performClick();
        // A second click removes the like, and the count drops to "0".
        await(() -> "0".contentEquals(count.getText()));
        like.performClick();
        await(() -> "1".contentEquals(count.getText()));
        // The settle leaves time for a completion screen to appear, if the third click were to
        // earn energy again.
        driver.settle(500);
        assertEquals("no energy twice a day", detail, driver.current());
    }
}
