/*
 * Checks the square's two MindSquareFragment pages against the stub server: all posts, and posts
 * from followed patients only. One followed author and one stranger each publish, and the viewer
 * follows the first before the screen opens. The test then compares each page's adapter size and
 * finally opens the free-post screen from the "+" menu.
 */
package com.beldavio.plaza.ui.square;

import static com.beldavio.ServerRule.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.beldavio.ScreenDriver;
import com.beldavio.ServerRule;
import com.beldavio.plaza.PlazaClient;
import com.beldavio.plaza.R;
import com.beldavio.plaza.ui.PostActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import unnamed.MindSquareFragment;
import unnamed.SPManager;

/** The square's two tabs (all posts, posts of those I follow) and its "+" menu. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h731dp-xhdpi")
public class MindSquareActivityTest {
    @Rule
    public final ServerRule serverRule = new ServerRule();
    private final ScreenDriver driver = new ScreenDriver();

    /**
     * Returns the number of rows in a page's list, or -1 while its view or adapter is not yet
     * there, so awaits keep polling instead of failing.
     */
    private int rows(Fragment page) {
        RecyclerView list = page.getView() == null ? null : page.getView().findViewById(R.id.rvCircleFriends);
        if (list == null || list.getAdapter() == null) return -1;
        return ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size();
    }

    @Test
    public void theFollowingTabShowsOnlyFollowedAuthors() throws Exception {
        PlazaClient followed = new PlazaClient(serverRule.server, "13400000002");
        followed.publish("followed author's post");
        new PlazaClient(serverRule.server, "13400000003").publish("stranger's post");
        PlazaClient me = new PlazaClient(serverRule.server, "13400000001");
        // The follow is made through the API before the screen opens, so the following tab has
        // data on its first load.
        me.follow(followed.patientId());
        SPManager.INSTANCE.setToken(me.token);
        SPManager.INSTANCE.setPatientId(me.patientId());

        ARouter.getInstance().build("/plaza/MindSquareActivity").navigation();
        MindSquareActivity square = PlazaClient.awaitScreen(driver, MindSquareActivity.class);
        List<Fragment> pages = new ArrayList<>();
        // The pages list is cleared on each poll so that repeated passes do not add the same
        // fragments twice; the wait ends at exactly two pages.
        await(() -> {
            pages.clear();
            for (Fragment f : square.getSupportFragmentManager().getFragments()) {
                if (f instanceof MindSquareFragment) pages.add(f);
            }
            return pages.size() == 2;
        });
        // Two rows are expected, from the followed author and the stranger; the viewer has
        // published nothing.
        await(() -> rows(pages.get(0)) == 2);
        assertEquals("all posts", 2, rows(pages.get(0)));

        driver.tap("tvPayAttentionTo");
        // Tapping the following label switches the pager to its second page, index 1.
        assertEquals(1, ((androidx.viewpager2.widget.ViewPager2) square.findViewById(R.id.vpContent)).getCurrentItem());
        // Only the followed author's post should be on the following page.
        await(() -> rows(pages.get(1)) == 1);
        assertEquals("followed only", 1, rows(pages.get(1)));

        driver.tap("llPlazaPost");
        driver.tap("civPostFreely");
        PlazaClient.awaitScreen(driver, PostActivity.class);
    }
}
