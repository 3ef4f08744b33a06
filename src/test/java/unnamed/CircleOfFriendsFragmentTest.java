/*
 * Publishes posts through PlazaClient for two users and logs the app in as one of them. It embeds
 * the posts fragment obtained from its ARouter path and checks that only that user's post is
 * listed. It then likes the post and deletes it through a confirmation dialog, checking the server
 * after each step.
 */
package unnamed;

import static com.beldavio.ServerRule.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.beldavio.ScreenDriver;
import com.beldavio.ServerRule;
import com.beldavio.plaza.PlazaClient;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** My posts, embedded by route (as the mine screens do): like one, delete one. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h731dp-xhdpi")
public class CircleOfFriendsFragmentTest {
    @Rule
    public final ServerRule serverRule = new ServerRule();
    private final ScreenDriver driver = new ScreenDriver();

    @Test
    public void myPostsCanBeLikedAndDeleted() throws Exception {
        // PlazaClient acts on the test server as the given user. The other user's post is
        // published first so the list's filter has something to leave out.
        PlazaClient me = new PlazaClient(serverRule.server, "13400000001");
        new PlazaClient(serverRule.server, "13400000002").publish("someone else's post");
        me.publish("my first post");
        // The app's stored token and patient id are the same user's, so the fragment loads as that
        // user.
        SPManager.INSTANCE.setToken(me.token);
        SPManager.INSTANCE.setPatientId(me.patientId());

        FragmentActivity host = (FragmentActivity) driver.start(FragmentActivity.class);
        // The route yields a Fragment instance, which is added to the plain activity's content
        // view and attached at once by commitNow.
        Fragment feed = (Fragment) ARouter.getInstance().build("/plaza/CircleOfFriendsFragment").navigation();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, feed).commitNow();
        await(() -> driver.find("my first post") != null);
        assertNull("only my own posts", driver.find("someone else's post"));

        driver.tap("llLike");
        // The like count showing "1" marks the like as done. The server's starCount for the post
        // is then checked as well.
        await(() -> driver.find("1") != null);
        assertEquals(1, me.allPosts().get(0).getAsJsonObject().get("starCount").getAsInt());

        driver.tap("tvDelete");
        // Delete asks first, so a dialog must be showing before confirm is tapped.
        assertNotNull(driver.dialog());
        driver.tap("tvConfirm");
        await(() -> driver.find("my first post") == null);
        // allPosts returns every user's posts, so two become one once the app's post is gone.
        assertEquals("the server dropped the post", 1, me.allPosts().size());
    }
}
