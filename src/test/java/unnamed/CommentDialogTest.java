/*
 * Has one user publish a post, comment on it and reply to that comment through PlazaClient, then
 * logs the app in as another user. The test opens the post, opens the comment thread from its
 * count, and likes the comment. It checks the comment's like count changes on the server while the
 * post's own count on screen does not. It then sends a reply and checks it is stored after the
 * existing one.
 */
package unnamed;

import static com.beldavio.ServerRule.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.widget.TextView;

import com.beldavio.ScreenDriver;
import com.beldavio.ServerRule;
import com.beldavio.plaza.PlazaClient;
import com.google.gson.JsonArray;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A comment's thread: open it from the post, like the comment and reply in it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h731dp-xhdpi")
public class CommentDialogTest {
    @Rule
    public final ServerRule serverRule = new ServerRule();
    private final ScreenDriver driver = new ScreenDriver();

    @Test
    public void replyInACommentThread() throws Exception {
        PlazaClient author = new PlazaClient(serverRule.server, "13400000002");
        author.publish("a post with a thread");
        // The post's server id is needed to comment on it and to fetch its comments.
        String bbsId = author.allPosts().get(0).getAsJsonObject().get("id").getAsString();
        author.comment(bbsId, "first comment", "1");
        String mainId = author.comments(bbsId).get(0).getAsJsonObject().get("id").getAsString();
        // The reply is posted against the comment's id rather than the post's, which makes it part
        // of that comment's thread.
        author.comment(mainId, "first reply", "2");
        // The viewer is a different user from the author, and the app's token and patient id are
        // set to the viewer.
        PlazaClient me = new PlazaClient(serverRule.server, "13400000001");
        SPManager.INSTANCE.setToken(me.token);
        SPManager.INSTANCE.setPatientId(me.patientId());

        PlazaClient.openPost(driver, "a post with a thread");
        await(() -> driver.find("tvCommentCount") != null);
        // Tapping the comment count opens the thread as a dialog, which must show the existing
        // reply.
        driver.tap("tvCommentCount");
        assertNotNull(driver.describe(), driver.dialog());
        assertNotNull(driver.find("first reply"));

        // a like in the thread counts for its comment, not for the post
        TextView postLikes = driver.current().findViewById(com.beldavio.plaza.R.id.pivInput).findViewById(com.beldavio.plaza.R.id.tvStared);
        String postLikesBefore = postLikes.getText().toString();
        driver.tap("ivStared");
        // The thread's like count reaching "1" shows the like landed. The server must then record
        // it on the comment, and the post's count must be unchanged.
        await(() -> "1".contentEquals(((TextView) driver.find("tvStared")).getText()));
        assertEquals(1, me.comments(bbsId).get(0).getAsJsonObject().get("starCount").getAsInt());
        assertEquals(postLikesBefore, postLikes.getText().toString());

        driver.type("etComment", "my reply");
        driver.tap("tvSend");
        await(() -> driver.find("my reply") != null);
        // The first comment's sub-comment list holds the author's reply and then the new one, so
        // there are two and the new one is at index 1.
        JsonArray replies = me.comments(bbsId).get(0).getAsJsonObject().getAsJsonArray("bbsSubCommentVOList");
        assertEquals(2, replies.size());
        assertEquals("my reply", replies.get(1).getAsJsonObject().get("comment").getAsString());
    }
}
