/*
 * Hosts a two-tab square screen: a ViewPager2 pages between two MindSquareFragment instances built
 * through ARouter, and tab labels and pager stay in step through changeTab, which both tab clicks
 * and the page callback call. A post button toggles an expanded menu whose open state lives only
 * in llPlazaPost.isSelected, with post and buttonRestore animating in opposite directions. The
 * isFromTaskList extra is forwarded to the fragments and post screens, while
 * isShowTaskCompletedDialog triggers a delayed completion screen. A bus subscription closes the
 * screen on a finished task event and is released in onDestroy.
 */
package com.beldavio.plaza.ui.square

import android.graphics.Typeface
import android.os.Bundle
import android.os.Handler
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.beldavio.common.activity.KMyLoadSirActivity
import com.beldavio.mycommon.event.TaskCompletedEvent
import com.beldavio.plaza.R
import io.reactivex.disposables.Disposable
import kotlinx.android.synthetic.main.plaza_activity_mind_square.*
import unnamed.AnimHelper
import com.alibaba.android.arouter.launcher.ARouter
import unnamed.RxBus
import unnamed.MindSquareFragment
import unnamed.SystemConfig
import unnamed.gone
import unnamed.setLinLeftMargin6_1
import unnamed.setPaddingLeft4
import unnamed.setTextFont15_18
import unnamed.setTextFont19_21
import unnamed.show
import unnamed.clickNoRepeat as throttleClick

/**
 * 心镇发现页
 */
@Route(path = "/plaza/MindSquareActivity")
class MindSquareActivity : KMyLoadSirActivity(R.layout.plaza_activity_mind_square) {

    /**
     * Held so onDestroy can release the bus subscription opened in registEvent.
     */
    private var taskCompletedEvent: Disposable? = null
    /**
     * Must be filled in initView before the adapter is attached, because the adapter reads its
     * size and items straight from this list.
     */
    private lateinit var fragmentList: MutableList<Fragment>

    @Autowired
    @JvmField
    var isFromTaskList: Boolean = false

    /**
     * Any value above zero opens the task completed screen in initData and is passed on as its
     * energy value.
     */
    @Autowired
    @JvmField
    var isShowTaskCompletedDialog: Int = 0

    override fun initView() {
        registEvent()

        //tab中2个fragment
        fragmentList = ArrayList()
        // Pager index 0 holds tab type 1 and index 1 holds tab type 2; both come from the same
        // route.
        val plazaAllFragment = ARouter.getInstance().build("/plaza/MindSquareFragment").navigation() as MindSquareFragment
        plazaAllFragment.setTabType(1)
        val plazaPayAttentionToFragment = ARouter.getInstance().build("/plaza/MindSquareFragment").navigation() as MindSquareFragment

        if (isFromTaskList) {
            //传入任务计划参数
            val mBundle = Bundle()
            // One Bundle instance becomes the arguments of both fragments.
            mBundle.putBoolean("isFromTaskList", isFromTaskList)
            plazaAllFragment.arguments = mBundle
            plazaPayAttentionToFragment.arguments = mBundle
        }
        plazaPayAttentionToFragment.setTabType(2)
        fragmentList.add(plazaAllFragment)
        fragmentList.add(plazaPayAttentionToFragment)

        //内容
        vpContent.offscreenPageLimit = 2
        vpContent.adapter = ScreenPagerAdapter(this)
        //返回
        civBack.throttleClick {
            finish()
        }
        //广场
        tvAll.throttleClick {
            changeTab(1)
        }
        //关注
        tvPayAttentionTo.throttleClick {
            changeTab(2)
        }
        // Swipes also reach changeTab through this callback, so the tab labels follow page changes
        // that no click made.
        vpContent.registerOnPageChangeCallback(callBack)

        //发布
        llPlazaPost.throttleClick {
            buttonToggle()
        }
        //自由发布
        civPostFreely.throttleClick {
            // Each menu action also calls buttonToggle, which collapses the menu, since these
            // icons are visible only while it is expanded.
            ARouter.getInstance().build("/plaza/PostActivity")
                .withBoolean("isFromTaskList", isFromTaskList)
                .navigation()
            buttonToggle()
        }
        //健康档案
        civHealthRecords.throttleClick {
            ARouter.getInstance().build("/plaza/ApplyTemplateActivity")
                    .withBoolean("isFromTaskList", isFromTaskList)
                    .navigation()
            buttonToggle()
        }
        // viewPost is shown only while the menu is expanded, so a tap on it collapses the menu.
        viewPost.throttleClick {
            buttonToggle()
        }

        setFontMode()
    }

    private fun setFontMode() {
        civBack.setPaddingLeft4()
        tvAll.setTextFont19_21()
        tvPayAttentionTo.setTextFont19_21()
        tvPost.setTextFont15_18()
        tvPost.setLinLeftMargin6_1()

        // Only the string "1" picks the large icons; any other value, null included, falls back to
        // the normal ones.
        if ("1" == SystemConfig.getFontMode()) {
            civPostFreely.setImageResource(R.drawable.plaza_ic_post_freely_big)
            civHealthRecords.setImageResource(R.drawable.plaza_ic_health_records_big)
        } else {
            civPostFreely.setImageResource(R.drawable.plaza_ic_post_freely)
            civHealthRecords.setImageResource(R.drawable.plaza_ic_health_records)
        }
    }

    /**
     * RxBus注册任务计划成功加载本页面关闭接收器
     */
    private fun registEvent() {
        taskCompletedEvent = RxBus.getInstance().toObservable(TaskCompletedEvent::class.java).subscribe {
            // Events without isFinish are ignored and the screen stays open.
            if (it.isFinish)
                finish()
        }
    }

    /**
     * 发布按照状态切换
     */
    private fun buttonToggle() {
        // After this flip, true means expand and false means restore.
        llPlazaPost.isSelected = !llPlazaPost.isSelected
        if (true == llPlazaPost.isSelected) {
            post()
        } else {
            buttonRestore()
        }
    }

    /**
     * tab切换显示
     */
    private fun changeTab(index: Int) {
        // Index 1 maps to page 0 and index 2 to page 1; other values change nothing. When a click
        // moves the pager, onPageSelected calls this again with the same index, which only
        // reapplies the same state.
        when (index) {
            1 -> {
                vpContent.currentItem = 0
                viewAll.show()
                viewPayAttentionTo.gone()
                tvAll.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                tvPayAttentionTo.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
            }
            2 -> {
                vpContent.currentItem = 1
                viewAll.gone()
                viewPayAttentionTo.show()
                tvPayAttentionTo.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                tvAll.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
            }
            else -> {
            }
        }
    }


    override fun initData() {
        //延迟打开任务完成页
        if (0 < isShowTaskCompletedDialog) {
            // Runs on the current thread's looper after 300 ms; a value of 5 is sent as the string
            // "5".
            Handler().postDelayed({
                ARouter.getInstance().build("/web/TreeTaskCompletedActivity")
                    .withTransition(R.anim.base_dialog_ios_in, 0)
                    .withString("treeEnergyValue", isShowTaskCompletedDialog.toString())
                    .navigation()
            }, 300)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        vpContent.unregisterOnPageChangeCallback(callBack)
        // Releases the bus subscription so later finished-task events no longer finish this
        // activity.
        unSubscribeRxBus(taskCompletedEvent)
    }

    /**
     * 按钮展开
     */
    private fun post() {
        // The icons and backdrop are made visible as the rotation starts, so their show animations
        // run on visible views.
        AnimHelper.rotate(ivPost, 0f, 45f, object : AnimHelper.AnimationListener {
            override fun start() {
                tvPost.gone()
                viewPost.show()
                civPostFreely.show()
                civHealthRecords.show()
            }

            override fun end() {
            }
        })
        AnimHelper.scale(ivPost, 1f, 1.4f, 1.8f)
        // Width shrinks to 60 percent and buttonRestore divides by 0.6: 200 px becomes 120 and
        // returns to 200, while 201 px becomes 120 after toInt truncation and also returns as 200.
        AnimHelper.setWidth(llPlazaPost,(llPlazaPost.width*0.6f).toInt())

        AnimHelper.show(civPostFreely)
        AnimHelper.show(civHealthRecords)
        AnimHelper.show(viewPost)
    }

    /**
     * 按钮复原
     */
    private fun buttonRestore() {

        // Hiding waits for the rotation to end, so the hide animations play before the views are
        // set to gone.
        AnimHelper.rotate(ivPost, 45f, 0f, object : AnimHelper.AnimationListener {
            override fun start() {
            }

            override fun end() {
                tvPost.show()
                viewPost.gone()
                civPostFreely.gone()
                civHealthRecords.gone()
            }
        })
        AnimHelper.scale(ivPost, 1.8f, 1.4f, 1f)
        AnimHelper.setWidth(llPlazaPost,(llPlazaPost.width / 0.6f).toInt())

        AnimHelper.hide(civPostFreely)
        AnimHelper.hide(civHealthRecords)
        AnimHelper.hide(viewPost)
    }

    // tab切换回调
    private val callBack = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            // Page positions are zero-based while changeTab takes 1 or 2, hence the plus one.
            changeTab(position + 1)
        }
    }

    inner class ScreenPagerAdapter(fa: FragmentActivity) :
        FragmentStateAdapter(fa) {
        override fun getItemCount(): Int {
            return fragmentList.size
        }

        override fun createFragment(position: Int): Fragment {
            // Returns the instances built in initView rather than creating new ones on each call.
            return fragmentList[position]
        }
    }
}
