/*
 * Binds one Switch to the boolean stored in MMKV under "isJpushNoticeEnable", which defaults to
 * true when nothing has been saved. Each toggle writes the new value and then fetches the
 * JpushService through ARouter to apply it, so the stored flag and the push service change
 * together.
 */
package com.beldavio.mine.ui.set

import android.widget.CompoundButton
import android.widget.Switch
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Route
import com.beldavio.common.activity.KMyLoadSirActivity
import com.beldavio.mycommon.service.JpushService
import unnamed.MMKVHelper
import unnamed.R
import com.alibaba.android.arouter.launcher.ARouter
import unnamed.setTextFont15_18

/**
 * 消息通知页面
 */
@Route(path = "/mine/MsgNoticeSetActivity")
class MsgNoticeSetActivity : KMyLoadSirActivity(R.layout.mine_activity_msg_notice_setting) {
    override fun getTitleResId(): Int {
        return R.string.mine_notification
    }

    override fun initView() {
        findViewById<Switch>(R.id.noticeSwitch).isChecked =
            MMKVHelper.getInstance().getKV().decodeBool("isJpushNoticeEnable", true)
        // The listener is attached only after the saved state has been set, so restoring the state
        // does not write to MMKV or call the push service.
        findViewById<Switch>(R.id.noticeSwitch).setOnCheckedChangeListener(this::onNoticeSwitchChanged)
        applyReceiveNoticeStyle()
    }

    private fun onNoticeSwitchChanged(button: CompoundButton, isChecked: Boolean) {
        MMKVHelper.getInstance().getKV().encode("isJpushNoticeEnable", isChecked)
        val pushService = ARouter.getInstance().build("/jpush/push").navigation() as JpushService
        pushService.setPushEnabled(isChecked)
    }

    override fun initData() {
    }

    private fun applyReceiveNoticeStyle() {
        val view: TextView = findViewById(R.id.tvReceiveMsgNotice)
        view.setTextFont15_18()
    }
}
