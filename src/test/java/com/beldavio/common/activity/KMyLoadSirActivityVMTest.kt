/*
 * Builds a small concrete subclass of the LoadSir base screen under Robolectric and reads which
 * status text is visible as its view model's pageStatus changes. StatusScreen supplies the view
 * model, a title and a retry counter. page() idles the main looper and then searches the window's
 * view tree for a visible tv_status. The first test steps through statuses in a fixed order, so
 * its later checks depend on the content having been shown at status 0. The second test writes the
 * display mode before building each screen and compares the title sizes of the two screens.
 */
package com.beldavio.common.activity

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.beldavio.common.R
import com.beldavio.common.viewmodel.CommonViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import unnamed.MMKVHelper
import unnamed.SystemConfig

/** The LoadSir base screen follows its view model's page status; the store's display mode reaches the title. */
@RunWith(RobolectricTestRunner::class)
class KMyLoadSirActivityVMTest {

    /**
     * The loading page is shown by default, so a freshly set-up screen starts on the loading text.
     */
    class StatusScreen : KMyLoadSirActivityVM<CommonViewModel>(R.layout.common_layout_title) {
        /**
         * Counts onRetryBtnClick calls so the test can see that a click on the status view reached
         * the screen.
         */
        var retries = 0
        /**
         * ViewModelProvider(this) scopes the CommonViewModel to this activity, so each built
         * screen gets its own model.
         */
        override fun getViewModel() = ViewModelProvider(this).get(CommonViewModel::class.java)
        override fun getTitleResId() = R.string.app_name
        override fun isDefaultShowLoading() = true
        override fun onRetryBtnClick() {
            retries++
        }
        /**
         * Empty setup hooks keep the window down to the title layout and whatever the base class
         * adds for status pages.
         */
        override fun initView() {}
        override fun initData() {}
    }

    /** The text of the status page on show, or null when the content shows. */
    private fun StatusScreen.page(): String? {
        // Idling runs the posted pageStatus updates and layout before the tree is read; without it
        // page() could report the previous status.
        ShadowLooper.idleMainLooper()
        return shownStatus(window.decorView)?.text?.toString()
    }

    /**
     * Depth-first search that returns the first tv_status which isShown, meaning it and all its
     * ancestors are visible; a hidden status view yields null, which the test reads as content
     * showing.
     */
    private fun shownStatus(v: View): TextView? {
        if (v.id == R.id.tv_status && v.isShown) return v as TextView
        if (v is ViewGroup) for (i in 0 until v.childCount) shownStatus(v.getChildAt(i))?.let { return it }
        return null
    }

    @Test
    fun pageStatusSwitchesBetweenLoadingContentEmptyAndTimeout() {
        val screen = Robolectric.buildActivity(StatusScreen::class.java).setup().get()
        assertEquals(screen.getString(R.string.common_status_loading), screen.page())
        // Clicking the loading status view should call onRetryBtnClick exactly once.
        shownStatus(screen.window.decorView)!!.performClick()
        assertEquals(1, screen.retries)

        // The values 2, 4 and 0 are paired with the empty text, the timeout text and no status
        // page, in that order.
        screen.baseViewModel!!.pageStatus.value = 2
        assertEquals(screen.getString(R.string.common_status_empty), screen.page())
        screen.baseViewModel!!.pageStatus.value = 4
        assertEquals(screen.getString(R.string.common_status_timeout), screen.page())
        screen.baseViewModel!!.pageStatus.value = 0
        assertEquals(null, screen.page())

        // once the content was shown, a timeout keeps it and a failure only toasts
        screen.baseViewModel!!.pageStatus.value = 4
        // Once the content has been shown, status 4 no longer brings the timeout page back.
        assertEquals(null, screen.page())
        screen.showFailure("offline")
        assertEquals(null, screen.page())
        // ShadowToast records the text of the latest toast, which is the message passed to
        // showFailure.
        assertEquals("offline", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun theStoredDisplayModeSetsTheTitleSize() {
        SystemConfig.setModeSwitching("0")
        // The read-back default "1" differs from the written "0", so a missing write fails here
        // instead of passing by default.
        assertEquals("0", MMKVHelper.getInstance().getKV().decodeString("ModeSwitching", "1"))
        val small = Robolectric.buildActivity(StatusScreen::class.java).setup().get()
        val smallSize = small.mTitleView!!.getTitleTextView().textSize
        SystemConfig.setModeSwitching("1")
        val large = Robolectric.buildActivity(StatusScreen::class.java).setup().get()
        // Both sides are in pixels: textSize returns pixels, and getDimension converts base_sp_17
        // to pixels, compared within 0.01.
        assertEquals(small.resources.getDimension(R.dimen.base_sp_17), smallSize, 0.01f)
        assertTrue(large.mTitleView!!.getTitleTextView().textSize > smallSize)
    }
}
