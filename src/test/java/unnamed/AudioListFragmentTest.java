/*
 * Hosts the audio list fragment in a minimal activity, logs in and waits until the second audio's
 * title appears. One test starts the first audio and watches the play and pause icons move to the
 * second row once the fake 3000 ms clip ends. The other rotates the host and waits for the same
 * list again.
 */
package unnamed;

import static com.beldavio.ServerRule.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.beldavio.ScreenDriver;
import com.beldavio.ServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;

/** The audio list plays the tapped audio and, when it ends, goes on to the next one. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h731dp-xhdpi")
public class AudioListFragmentTest {
    @Rule
    public final ServerRule serverRule = new ServerRule();

    /** A screen holding the list as a task-list page would. */
    public static class Host extends AppCompatActivity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            FrameLayout content = new FrameLayout(this);
            // The container needs an id so the fragment transaction can name it as its target.
            content.setId(android.R.id.custom);
            setContentView(content);
            // Only on a fresh start: after rotation the fragment manager restores the fragment
            // itself, and adding another would stack a second list.
            if (savedInstanceState == null) {
                // commitNow attaches the fragment at once, so its views exist when onCreate
                // returns.
                getSupportFragmentManager().beginTransaction().add(content.getId(), new AudioListFragment(2, true)).commitNow();
            }
        }
    }

    /**
     * Reads which resource the row's status drawable was created from, telling the play icon from
     * the pause icon.
     */
    private static int icon(View row) {
        return shadowOf(((ImageView) row.findViewById(R.id.ivPlayStatus)).getDrawable()).getCreatedFromResId();
    }

    /**
     * Climbs from the title's view to the row, the ancestor whose parent is the RecyclerView. If
     * the title is not found, v is null and the first getParent call throws.
     */
    private static View row(ScreenDriver driver, String title) {
        View v = driver.find(title);
        while (!(v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
        return v;
    }

    private ScreenDriver openTheList() throws InterruptedException {
        SPManager.INSTANCE.setToken(serverRule.server.logIn("13400000009"));
        ScreenDriver driver = new ScreenDriver();
        driver.start(Host.class);
        awaitTheList(driver);
        return driver;
    }

    /**
     * Settles and looks until the second title shows, then asserts it with the screen's
     * description as the message.
     */
    private static void awaitTheList(ScreenDriver driver) throws InterruptedException {
        await(() -> {
            driver.settle(0);
            return driver.find("放松音频 2") != null;
        });
        assertNotNull(driver.describe(), driver.find("放松音频 2"));
    }

    @Test
    public void aFinishedAudioMovesOnToTheNext() throws Exception {
        // Each audio reports 3000 ms with 100 ms preparation, which the two settle times below are
        // sized around.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3000, 100));
        ScreenDriver driver = openTheList();

        row(driver, "放松音频 1").performClick();
        // At 1000 ms the first audio is playing, so its row shows pause while the second still
        // shows play.
        driver.settle(1000);
        assertEquals(R.drawable.video_ic_pause_blue_simple, icon(row(driver, "放松音频 1")));
        assertEquals(R.drawable.video_ic_play_blue_simple, icon(row(driver, "放松音频 2")));

        // 4000 ms in all passes the first audio's 100 ms preparation and 3000 ms end. The list
        // then starts the second audio, and the icons swap.
        driver.settle(3000);
        assertEquals(R.drawable.video_ic_play_blue_simple, icon(row(driver, "放松音频 1")));
        assertEquals(R.drawable.video_ic_pause_blue_simple, icon(row(driver, "放松音频 2")));
    }

    /** Turning the device makes the list again, of the same audios. */
    @Test
    public void theListComesBackWhenTheDeviceTurns() throws Exception {
        ScreenDriver driver = openTheList();
        driver.rotate();
        awaitTheList(driver);
    }
}
