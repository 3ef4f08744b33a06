/*
 * Opens another patient's page from their post's avatar, checks that it lists their post with zero
 * fans, and follows them. Success is checked twice: on screen, by the followed label appearing,
 * and on the stub server, by the author's fan count reaching one.
 */
package com.beldavio.plaza.ui;

import static com.beldavio.ServerRule.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.widget.TextView;

import com.beldavio.ScreenDriver;
import com.beldavio.ServerRule;
import com.beldavio.plaza.PlazaClient;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import unnamed.SPManager;

/** An author's page, opened from their post: their posts and counts; follow them. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h731dp-xhdpi")
public class OtherUsersActivityTest {
    @Rule
    public final ServerRule serverRule = new ServerRule();
    private final ScreenDriver driver = new ScreenDriver();

    @Test
    public void followAnAuthorFromTheirPage() throws Exception {
        PlazaClient author = new PlazaClient(serverRule.server, "13400000002");
        author.publish("the author's post");
        PlazaClient me = new PlazaClient(serverRule.server, "13400000001");
        SPManager.INSTANCE.setToken(me.token);
        SPManager.INSTANCE.setPatientId(me.patientId());

        // The author's page is reached the way a user would reach it, through the square and the
        // post's detail screen.
        PlazaClient.openPost(driver, "the author's post");
        driver.tap("ivHead");
        OtherUsersActivity page = PlazaClient.awaitScreen(driver, OtherUsersActivity.class);
        await(() -> driver.find("the author's post") != null);
        assertNotNull("their posts", driver.find("the author's post"));
        // No one follows the author yet, so the fan count starts at zero.
        assertEquals("0", ((TextView) driver.find("tvFan")).getText().toString());

        driver.tap("cllPlazaPayAttentionTo");
        // The follow button's label changes once the server accepts the follow, so the test waits
        // for that label.
        await(() -> driver.find("已关注") != null);
        assertNotNull(driver.describe(), driver.find("已关注"));
        String authorId = author.patientId();
        // The fan count is read from the server with the author's own client, proving that the tap
        // reached the stub and was not only a change of label.
        assertEquals(1, author.call("GET", "/beldavio-zyxq-api/edocyundtx-bbs/relation/count?patientId=" + authorId, null, null)
                .getAsJsonObject("data").get("fansCount").getAsInt());
    }
}
