/*
 * Shows two pages in a swipe container: a quality-of-life page and an adverse-reactions page, both
 * fetched by route path at setup. Taps on the two header entries pick a page and show that entry's
 * marker view while hiding the other one. The back button closes the screen.
 */
package com.beldavio.life.ui

import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.facade.annotation.Route
import com.beldavio.common.activity.KMyLoadSirActivity
import com.beldavio.common.adapter.CommonPagerAdapter
import kotlinx.android.synthetic.main.life_activity_realm_life.*
import com.alibaba.android.arouter.launcher.ARouter
import com.beldavio.life.R
import unnamed.clickNoRepeat
import unnamed.hide
import unnamed.show

@Route(path = "/life/RealmLifeActivity")
class RealmLifeActivity: KMyLoadSirActivity(R.layout.life_activity_realm_life) {

    private val fragments = mutableListOf<Fragment>() // fragment集合
    private var adapter: CommonPagerAdapter? = null

    override fun initView() {
        // The cast throws if this route does not give back a Fragment.
        var mQualityLifeFragment = ARouter.getInstance()
            .build("/life/QualityLifeFragment")
            .navigation() as Fragment
        var mAdverseReactionsFragment = ARouter.getInstance()
            .build("/life/AdverseReactionsFragment")
            .navigation() as Fragment
        // The order of these adds sets the page indexes, quality of life at 0 and adverse
        // reactions at 1, and changeFragment depends on it.
        fragments.add(mQualityLifeFragment)
        fragments.add(mAdverseReactionsFragment)
        adapter = CommonPagerAdapter(supportFragmentManager, fragments)
        cvpContent.adapter = adapter
        cvpContent.offscreenPageLimit = 2
        ivBack.clickNoRepeat {
            finish()
        }
        llQualityLifeAssessment.clickNoRepeat {
            changeFragment(1)
        }
        llAdverseReactions.clickNoRepeat {
            changeFragment(2)
        }
        // The quality-of-life page is selected when the screen opens.
        changeFragment(1)
    }

    // 1: quality of life assessment page, 2: adverse reactions page
    private fun changeFragment(clumnType: Int) {
        // Tab type 1 goes to pager index 0 and type 2 goes to index 1. Any other value changes
        // nothing.
        when (clumnType) {
            1 -> {
                cvpContent.currentItem = 0
                rivQualityLifeAssessment.show()
                rivAdverseReactions.hide()
            }
            2 -> {
                cvpContent.currentItem = 1
                rivQualityLifeAssessment.hide()
                rivAdverseReactions.show()
            }
            else -> {
            }
        }
    }

    /**
     * Nothing is loaded here, because each fragment brings its own content.
     */
    override fun initData() {
    }
}
