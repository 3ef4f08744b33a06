/*
 * Hosts a two-page pager whose pages are fragments fetched from ARouter by path, with a three-item
 * bottom bar above it. initView subscribes to RxBus first, then builds the fragment list, hands it
 * to CommonPagerAdapter and selects a tab from the autowired isMineHomePage flag. changeBottomSel
 * maps tab 1 or 2 to pager page 0 or 1 and recolours the tab icons and labels, and onPageChange
 * maps a page position back to a tab. The adapter, onActivityResult and onPageChange all index the
 * shared fragments list, so they depend on its order: plaza page first, own home page second.
 */
package com.beldavio.main.ui

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.beldavio.common.activity.KMyActivity
import com.beldavio.common.adapter.CommonPagerAdapter
import com.beldavio.common.listener.MainPageChangeListener
import com.beldavio.main.R
import com.beldavio.mycommon.event.TaskCompletedEvent
import com.beldavio.mycommon.views.dialog.MyPromptDialog
import com.orhanobut.logger.Logger
import io.reactivex.disposables.Disposable
import java.util.ArrayList
import kotlinx.android.synthetic.main.main_activity_main.*
import unnamed.MMKVHelper
import unnamed.ImageUtils
import unnamed.NotificationUtils
import unnamed.RxBus
import unnamed.TextColorUtils
import org.jetbrains.anko.sdk27.coroutines.onClick

@Route(path = "/main/HomeMainActivity")
class MainActivity : KMyActivity(R.layout.main_activity_main), MainPageChangeListener {

    /**
     * Created once in initView over the fragments list; the pager shows the pages in the same
     * order as that list.
     */
    private var adapter: CommonPagerAdapter? = null
    private var notificationDialog: MyPromptDialog.Builder? = null

    private var taskCompletedDisposable: Disposable? = null

    @Autowired
    @JvmField
    var isMineHomePage: Boolean = false

    /**
     * When true, initView passes this value on to both fragments as an argument.
     */
    @Autowired
    @JvmField
    var isFromTaskList: Boolean = false

    private var mFirstTime: Long = 0
    private val fragments: MutableList<Fragment> = ArrayList()

    override fun initView() {
        // Subscribes before any page is built. The disposable is released in onDestroy.
        registEvent()

        var rootFragment = ARouter.getInstance().build("/plaza/MindPlazaFragment").navigation() as Fragment;
        val myHomeFragment = ARouter.getInstance().build("/mine/MyHomeFragment").navigation() as Fragment;
        Logger.i("mainAct-isFromTaskList:$isFromTaskList")
        // Both fragments receive the same Bundle instance, holding the key "isFromTaskList". When
        // the flag is false, neither fragment gets any arguments.
        if (isFromTaskList){
            var mBundle = Bundle();
            mBundle.putBoolean("isFromTaskList",isFromTaskList)
            rootFragment.arguments = mBundle;
            myHomeFragment.arguments = mBundle;
        }
        // The order of these two adds fixes the indexes used elsewhere: 0 is the plaza page and 1
        // is the own home page.
        fragments.add(rootFragment);
        fragments.add(myHomeFragment);

        adapter = CommonPagerAdapter(supportFragmentManager, fragments)
        cvpContent.adapter = adapter;
        // With only two pages, this keeps both fragment instances attached while switching between
        // them.
        cvpContent.offscreenPageLimit = 2;

        // The home item does not switch pages. It navigates to another route and leaves the bar
        // and the pager as they are.
        llHome.onClick {
            ARouter.getInstance().build("/main/MainActivity").navigation()
        }
        llMindPlaza.onClick {
            changeBottomSel(1)
        }
        llMine.onClick {
            changeBottomSel(2)
        }

        if (isMineHomePage) {
            changeBottomSel(2)
        }else{
            changeBottomSel(1)
        }
    }

    override fun initData() {

    }

    /**
     * 检测通知权限
     */
    private fun checkAreNotificationsEnabled() {
        // The stored flag defaults to true, so the prompt appears only until the user answers
        // once. onResult writes false whichever choice is made.
        if (MMKVHelper.getInstance().getKV().decodeBool("isFirstAreNotificationsEnabled", true)) {
            if (!NotificationUtils.isNotificationEnabled()) {
                // The builder is created lazily and reused on later calls.
                if (notificationDialog == null) {
                    notificationDialog = MyPromptDialog.Builder(this)
                        .setMessage("检测到您没有打开通知权限，是否去打开")
                        .setListener(object : MyPromptDialog.Listener {
                            override fun onResult(status: Boolean) {
                                if (status) {
                                    val localIntent = Intent()
                                    localIntent.addFlags(268435456)
                                    if (Build.VERSION.SDK_INT >= 9) {
                                        localIntent.action = "android.settings.APPLICATION_DETAILS_SETTINGS"
                                        localIntent.data = Uri.fromParts("package", packageName, null)
                                    }
                                    startActivity(localIntent)
                                }
                                MMKVHelper.getInstance().getKV().encode("isFirstAreNotificationsEnabled", false)
                            }
                        })
                }
                if (notificationDialog!=null){
                    notificationDialog!!.show()
                }
            }
        }
    }

    /**
     * 切换底部导航选中状态：1、心灵广场 2、我的
     */
    private fun changeBottomSel(index: Int) {
        // Maps tab to page: tab 1 selects page 0 and tab 2 selects page 1. Any other index does
        // nothing, leaving the bar and the pager unchanged. The ivPatient and tvPatient views
        // belong to the plaza tab.
        when (index) {
            1 -> {
                ImageUtils.setSrc(ivHome, R.drawable.mycommon_ic_home_unselected);
                TextColorUtils.setColor(tvHome, R.color.base_color_666666);
                ImageUtils.setSrc(ivPatient, R.drawable.mycommon_ic_mind_square_select);
                TextColorUtils.setColor(tvPatient, R.color.base_color_ffa83e);
                ImageUtils.setSrc(ivMine, R.drawable.mycommon_ic_mine_unselected);
                TextColorUtils.setColor(tvMine, R.color.base_color_666666);
                cvpContent.currentItem = 0;
            }
            //我的主页
            2 -> {
                ImageUtils.setSrc(ivHome, R.drawable.mycommon_ic_home_unselected);
                TextColorUtils.setColor(tvHome, R.color.base_color_666666);
                ImageUtils.setSrc(ivPatient, R.drawable.mycommon_ic_mind_square_unselected);
                TextColorUtils.setColor(tvPatient, R.color.base_color_666666);
                ImageUtils.setSrc(ivMine, R.drawable.mycommon_ic_mine_select);
                TextColorUtils.setColor(tvMine, R.color.base_color_ffa83e);
                cvpContent.currentItem = 1;
            }
            else -> {
            }
        }
    }

    private fun registEvent() {
        // Only events with isFinish true close this activity. Other events are ignored.
        taskCompletedDisposable = RxBus.getInstance().toObservable(TaskCompletedEvent::class.java).subscribe { taskCompletedEvent ->
            if (taskCompletedEvent.isFinish) {
             finish();
            }
        }
    }
    
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results go only to the own home fragment at index 1. The size check avoids an
        // out-of-range access when the list has fewer than two entries.
        if (fragments.size >1){
            fragments[1].onActivityResult(requestCode, resultCode, data)
        }
        Logger.i("$resultCode  onActivityResult $requestCode")
    }

    override fun onDestroy() {
        // isShowing is a nullable Boolean, so it must be both non-null and true before the dialog
        // is dismissed.
        if (notificationDialog != null && notificationDialog!!.isShowing!= null && notificationDialog!!.isShowing!!) {
            notificationDialog!!.dismiss()
        }
        super.onDestroy()
        unSubscribeRxBus(taskCompletedDisposable)
    }


    override fun onPageChange(position: Int, subPosition: Int) {
        // Positions outside the list are ignored. For example, position 1 calls
        // changeBottomSel(2), which highlights the mine tab and selects page 1.
        if (position < 0 || position >= fragments.size) {
            return
        }
        changeBottomSel(position + 1)
        // Only page 0 gets the forwarded callback. The cast requires the plaza fragment to
        // implement MainPageChangeListener, or it throws ClassCastException.
        when (position) {
            0 -> {
                (fragments.get(0) as MainPageChangeListener).onPageChange(position, subPosition)
            }
        }
    }

    override fun onBack() {
        finish()
    }
}
