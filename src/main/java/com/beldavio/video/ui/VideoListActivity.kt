/*
 * Loads the list of video types through VideoViewModel and builds one tab and one
 * VideoCourseFragment page for the routed group type. The matching type's name is also used as the
 * header title. Page-status codes from the view model switch the screen between empty, timeout and
 * content states, and a retry click requests the list again. Tab clicks and pager swipes keep the
 * tab layout and the ViewPager in step.
 */
package com.beldavio.video.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.beldavio.common.activity.KMyLoadSirActivity
import com.beldavio.common.entity.CommonTabEntity
import com.beldavio.video.entity.response.VideoTypeEntity
import com.beldavio.video.viewmodel.VideoViewModel
import kotlinx.android.synthetic.main.video_activity_video_list.*
import org.jetbrains.anko.sdk27.coroutines.onClick
import com.beldavio.common.adapter.CommonPagerAdapter
import com.flyco.tablayout.listener.OnTabSelectListener
import unnamed.R
import com.flyco.tablayout.listener.CustomTabEntity
import unnamed.VideoCourseFragment
import com.gyf.immersionbar.ImmersionBar

@Route(path = "/gsyevideo/VideoListActivity")
class VideoListActivity: KMyLoadSirActivity(R.layout.video_activity_video_list) {

    /**
     * A value of 0 means the extra was absent, and fillData then falls back to type 1.
     */
    @JvmField
    @Autowired
    var videoGroupTypeData: Int = 0

    private var mPageNo = 1
    private var mPageSize = 10


    override fun initImmersion() {
        super.initImmersion()
        if(isStatusBarEnabled()){
            ImmersionBar.setTitleBar(this, clHeaderWithBar)
        }
    }

    override fun initView() {
        lib_tv_back.onClick { onBack() }
    }

    private val fragments = mutableListOf<Fragment>()
    private var mAdapter: CommonPagerAdapter? = null
    /**
     * The view model is created on first use and scoped to this activity through
     * ViewModelProvider.
     */
    private val viewModel: VideoViewModel by lazy {
        ViewModelProvider(this)[VideoViewModel::class.java]
    }

    override fun onRetryBtnClick() {
        super.onRetryBtnClick()
        // The retry only re-requests the list; its result reaches fillData and the status views
        // through the observers registered in initData.
        viewModel.getVideoTypeList()
    }

    override fun initData() {
        // The observers are registered before the request is made, so the first result and status
        // are not missed.
        viewModel.videoTypeListData.observe(this) {
            fillData(it)
        }
        viewModel.pageStatus.observe(this) { status ->
            when(status){
                2 -> showEmpty()
                4 -> showTimeout()
                0 -> showContent()
            }
        }
        viewModel.getVideoTypeList()
    }

    /**
     * 设置Tab和ViewPager
     * @param videoTypes List<VideoTypeEntity>
     */
    private fun fillData(videoTypes: List<VideoTypeEntity>?) {
        // With a null list, no tabs, adapter or pager listener are set up.
        if(videoTypes == null) return
        // For example, with videoGroupTypeData 0 and types [2, 1, 1], only the first type-1 entry
        // becomes a tab. If no type matches, the tab list and the pager both stay empty.
        val mTabEntities = ArrayList<CustomTabEntity>()
        for ((index, item) in videoTypes.withIndex()) {
            // Only the first entry with the requested group type (type 1 when the extra is absent)
            // becomes a tab and page, and its name also becomes the header title. The loop stops
            // there, so at most one tab is built.
            when (item.type) {
                (if (videoGroupTypeData != 0) videoGroupTypeData else 1) -> {
                    mTabEntities.add(CommonTabEntity(item.name))
                    fragments.add(VideoCourseFragment(item.type))
                    lib_tv_header_title.text = item.name
                    break
                }
            }
        }
        //设置tablayout的数据
        commonTabScrollLayout.setTabData(mTabEntities)

        //设置tablayout的点击事件监听
        commonTabScrollLayout.setOnTabSelectListener(object : OnTabSelectListener{

            override fun onTabReselect(position: Int) {

            }

            override fun onTabSelect(position: Int) {
                viewPager.currentItem = position
            }
        })
        //设置默认选中位置
        commonTabScrollLayout.setCurrentTab(0)

        // 创建适配器
        mAdapter = CommonPagerAdapter(supportFragmentManager, fragments)
        // CommonPagerAdapter receives the same fragments list that the loop filled.
        viewPager.adapter = mAdapter

        // 设置监听器
        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

            override fun onPageSelected(position: Int) {
                // The tab highlight follows the page after a swipe, completing the two-way link
                // with onTabSelect.
                commonTabScrollLayout.setCurrentTab(position)
            }

            override fun onPageScrollStateChanged(state: Int) {}
        })
    }
}
