/*
 * Shows a standard mode card and a big-size mode card, and highlights the one matching the mode
 * string kept in SystemConfig ("1" means big-size). Tapping the card that is not active saves the
 * new value, repaints both cards, shows a toast and calls finishAndToMain. finishAndToMain
 * broadcasts a ModeSwitchEvent, locks every way off the page and schedules navigation to the main
 * screen 3500 ms later through a weakly referencing handler. This page also listens for
 * ModeSwitchEvent, so its own broadcast shows the loading view during that wait, and the
 * subscription is disposed in onDestroy.
 */
package com.beldavio.mine.ui.set

import android.os.Handler
import android.os.Message
import android.widget.ImageView
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Route
import com.beldavio.base.base.BaseApplication
import com.beldavio.common.activity.KMyLoadSirActivity
import com.beldavio.common.views.click.CConstraintLayout
import com.beldavio.mycommon.event.ModeSwitchEvent
import io.reactivex.disposables.Disposable
import java.lang.ref.WeakReference
import unnamed.R
import unnamed.RxBus
import unnamed.SystemConfig
import unnamed.ToastUtils
import com.alibaba.android.arouter.launcher.ARouter
import org.jetbrains.anko.sdk27.coroutines.onClick
import unnamed.setTextFont19_21

/**
 * 模式切换页
 */
@Route(path = "/mine/ModeSwitchingActivity")
class ModeSwitchingActivity : KMyLoadSirActivity(R.layout.mine_activity_mode_switching) {
    override fun getTitleResId(): Int {
        return R.string.mine_mode_switching
    }

    /**
     * Kept so that onDestroy can dispose the RxBus subscription made in registEvent.
     */
    private var modeSwitchDisposable: Disposable? = null

    private fun registEvent() {
        modeSwitchDisposable =
            RxBus.getDefault().toObservable(ModeSwitchEvent::class.java)
                .subscribe(this::onModeSwitchEvent)
    }

    /**
     * Any ModeSwitchEvent shows the loading view, including the one this page posts in
     * finishAndToMain, and nothing here hides it again.
     */
    private fun onModeSwitchEvent(event: ModeSwitchEvent) {
        showLoading()
    }

    override fun initView() {
        registEvent()

        val mModeSwitching = SystemConfig.getModeSwitching()
        // Any stored value other than "1", including null, is drawn as standard mode.
        if ("1" == mModeSwitching) {
            changeBig(true)
        } else {
            changeBig(false)
        }

        findViewById<CConstraintLayout>(R.id.clStandardMode).onClick {
            // Tapping the mode that is already active does nothing, so the event and the delayed
            // navigation are not triggered twice.
            if (!SystemConfig.getModeSwitching().equals("0")) {
                SystemConfig.setModeSwitching("0")
                changeBig(false)
                ToastUtils.show(
                    BaseApplication.getInstance(),
                    "已切换至标准模式"
                )
                finishAndToMain()

            }
        }
        findViewById<CConstraintLayout>(R.id.clBigSizeMode).onClick {
            if (!SystemConfig.getModeSwitching().equals("1")) {
                SystemConfig.setModeSwitching("1")
                changeBig(true)
                ToastUtils.show(
                    BaseApplication.getInstance(),
                    "已切换至大字模式"
                )
                finishAndToMain()
            }
        }
    }

    private fun setLimit() {
        findViewById<TextView>(R.id.tvStandardMode).setTextFont19_21()
        findViewById<TextView>(R.id.tvBigSizeMode).setTextFont19_21()
    }

    /**
     * The event is posted first so the loading view appears, then both cards, the title back view
     * and the back key are locked for the 3500 ms before navigation.
     */
    private fun finishAndToMain() {
        RxBus.getDefault().post(ModeSwitchEvent())
        findViewById<CConstraintLayout>(R.id.clStandardMode).isClickable = false
        findViewById<CConstraintLayout>(R.id.clBigSizeMode).isClickable = false
        getTitleView()?.getBackView()?.isClickable = false
        backEnabled = false
        handler.sendEmptyMessageDelayed(FINISH_PAGER_CODE, 3500)
    }

    /**
     * Passing true gives the big-size card the bordered background and the select icon and resets
     * the standard card; passing false does the reverse.
     */
    private fun changeBig(bigStatus: Boolean) {
        if (bigStatus) {
            findViewById<CConstraintLayout>(R.id.clStandardMode)
                .setBackgroundResource(R.drawable.mycommon_shape_bg_ffffff_15)
            findViewById<CConstraintLayout>(R.id.clBigSizeMode)
                .setBackgroundResource(R.drawable.mycommon_corner_5e9f7a_bg_ffffff_15)
            findViewById<ImageView>(R.id.ivStandardSelect).setImageResource(R.drawable.mine_tab_unselect)
            findViewById<ImageView>(R.id.ivBigSizeSelect).setImageResource(R.drawable.mine_tab_select)
        } else {
            findViewById<CConstraintLayout>(R.id.clStandardMode)
                .setBackgroundResource(R.drawable.mycommon_corner_5e9f7a_bg_ffffff_15)
            findViewById<CConstraintLayout>(R.id.clBigSizeMode)
                .setBackgroundResource(R.drawable.mycommon_shape_bg_ffffff_15)
            findViewById<ImageView>(R.id.ivStandardSelect).setImageResource(R.drawable.mine_tab_select)
            findViewById<ImageView>(R.id.ivBigSizeSelect).setImageResource(R.drawable.mine_tab_unselect)
        }
    }

    override fun initData() {
    }

    /**
     * Lazy, so the Handler is built on the first finishAndToMain call, and its no-argument
     * constructor binds it to that thread's Looper.
     */
    private val handler by lazy { WithoutLeakHandler(this) }

    /**
     * Holds the activity only through a WeakReference so a pending delayed message does not keep a
     * destroyed page alive; if the page is gone, the message is dropped.
     */
    class WithoutLeakHandler(activity: ModeSwitchingActivity) : Handler() {
        private val mActivity: WeakReference<ModeSwitchingActivity>

        init {
            mActivity = WeakReference(activity)
        }

        override fun handleMessage(msg: Message) {
            val activity = mActivity.get() ?: return
            if (msg.what == FINISH_PAGER_CODE) {
                activity.navigateToMain()
            }
        }
    }

    private fun navigateToMain() {
        ARouter.getInstance().build("/main/MainActivity").navigation()
    }

    /**
     * Cleared by finishAndToMain; while false, back presses are swallowed.
     */
    private var backEnabled = true
    override fun onBackPressed() {
        if (backEnabled) {
            super.onBackPressed()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        unSubscribeRxBus(modeSwitchDisposable)
    }

    companion object {
        /**
         * Message.what value that marks the delayed navigation message.
         */
        const val FINISH_PAGER_CODE = 120
    }
}
