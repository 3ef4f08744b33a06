/*
 * Shows two pages in a ViewPager, a RehabilitationCourse and a type-3 VideoCourseFragment, both
 * built with the routed isFromTaskList flag. The pager and the MeditationCaveView tab strip keep
 * each other in sync. Two RxBus subscriptions are made in initView and disposed in onDestroy: one
 * closes the screen when a task finishes, and the other pushes audio and video unread flags into
 * the tabs. Because fillData reads isFromTaskList, the flag must be injected before initData runs.
 */
package com.beldavio.video.ui

import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.beldavio.common.activity.KMyLoadSirActivity
import com.beldavio.mycommon.event.MeditationEvent
import com.beldavio.mycommon.event.TaskCompletedEvent
import com.beldavio.video.views.MeditationCaveView
import io.reactivex.disposables.Disposable
import kotlinx.android.synthetic.main.video_activity_audio_list.*
import org.jetbrains.anko.sdk27.coroutines.onClick
import com.beldavio.common.adapter.CommonPagerAdapter
import unnamed.RxBus
import unnamed.R
import unnamed.RehabilitationCourse
import unnamed.TextStyles
import unnamed.VideoCourseFragment
import com.gyf.immersionbar.ImmersionBar

@Route(path = "/gsyevideo/AudioListActivity")
class AudioListActivity: KMyLoadSirActivity(R.layout.video_activity_audio_list) {

    /**
     * The ARouter injector fills this from the intent extra of the same name. It stays false when
     * the extra is missing, and it is only read when the pages are built.
     */
    @JvmField
    @Autowired
    var isFromTaskList = false

    /**
     * Both disposables are kept so that onDestroy can end the subscriptions.
     */
    private var taskCompletedEvent: Disposable? = null
    private var meditationEvent: Disposable? = null

    private val fragments = mutableListOf<Fragment>()
    private var mAdapter: CommonPagerAdapter? = null

    override fun initView() {
        registEvent()
        lib_tv_back.onClick { onBack() }
    }

    private fun registEvent() {
        taskCompletedEvent = RxBus.getDefault().toObservable(TaskCompletedEvent::class.java)
            .subscribe { taskCompletedEvent ->
                if (taskCompletedEvent.isFinish) {
                    // The screen closes only for events whose isFinish is true; other
                    // TaskCompletedEvents are ignored.
                    finish()
                }
            }
        meditationEvent = RxBus.getDefault().toObservable(MeditationEvent::class.java)
            .subscribe { meditationEvent ->
                mcvTab.setPsychologicalRehabilitationAudioUnReadCount(meditationEvent.audioFlag)
                mcvTab.setCognitiveEnhancementVideoUnReadCount(meditationEvent.videoFlag)
            }
    }

    override fun initData() {
        fillData()
        setMode()
    }

    private fun fillData() {
        // 添加Fragment
        fragments.add(RehabilitationCourse(isFromTaskList))
        fragments.add(VideoCourseFragment(3, isFromTaskList))

        // 创建适配器
        mAdapter = CommonPagerAdapter(supportFragmentManager, fragments)
        viewPager.adapter = mAdapter

        // 设置监听器
        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

            override fun onPageSelected(position: Int) {
                mcvTab.selectTab(position)
            }

            override fun onPageScrollStateChanged(state: Int) {}
        })

        // 设置初始页面
        viewPager.currentItem = 0
        // 设置Tab切换
        mcvTab.setOnTabClickListener(object : MeditationCaveView.OnTabClickListener {
            override fun onTabClick(type: Int) {
                // The tab's type doubles as the page index, so a type of 1 opens the video course
                // page.
                viewPager.currentItem = type
            }
        })
        // The first tab is selected directly instead of waiting for the pager listener to report
        // page 0.
        mcvTab.selectTab(0)
    }

    override fun initImmersion() {
        super.initImmersion()
        if (isStatusBarEnabled()) {
            // The header is offset for the status bar only when the status bar is enabled.
            ImmersionBar.setTitleBar(this, clHeaderWithBar)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Each disposable is disposed after the base teardown, so neither event can reach a
        // destroyed activity.
        unSubscribeRxBus(taskCompletedEvent)
        unSubscribeRxBus(meditationEvent)
    }

    private fun setMode() {
        TextStyles.applyStyle(lib_tv_back)
    }
}
