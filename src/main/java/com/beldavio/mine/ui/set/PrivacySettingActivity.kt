/*
 * Binds one switch to a privacy setting held by MineViewModel. Toggling the switch sends the new
 * state to privacySetting. initData observes mPrivacySet and requests the current value with
 * privacyGet, and applyPrivacySetting copies bbsOpen back into the switch.
 */
package com.beldavio.mine.ui.set

import android.widget.CompoundButton
import android.widget.Switch
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Route
import com.beldavio.common.activity.KMyLoadSirActivity
import com.beldavio.mine.entity.response.PrivacySetDTO
import com.beldavio.mine.viewmodel.MineViewModel
import unnamed.R
import androidx.lifecycle.ViewModelProvider
import unnamed.setTextFont15_18

@Route(path = "/mine/PrivacySettingActivity")
class PrivacySettingActivity: KMyLoadSirActivity(R.layout.mine_activity_privacy_setting) {
    /**
     * Created on first access with this activity as owner, so the observer and the switch listener
     * share one instance.
     */
    val viewModel: MineViewModel by lazy { ViewModelProvider(this).get(MineViewModel::class.java) }

    /**
     * 标题
     */
    override fun getTitleResId(): Int {
        return R.string.mine_setting
    }

    override fun initView() {
        //开关监听
        findViewById<Switch>(R.id.logSwitch).setOnCheckedChangeListener { buttonView, isChecked ->
            onLogSwitchChanged(buttonView, isChecked)
        }

        setFontMode()
    }

    /**
     * 开关监听逻辑
     */
    private fun onLogSwitchChanged(buttonView: CompoundButton, isChecked: Boolean) {
        // buttonView is ignored; only the new checked state is sent.
        viewModel.privacySetting(isChecked)
    }

    /**
     * 设置字体
     */
    private fun setFontMode() {
        findViewById<TextView>(R.id.tvLogOpenPublic).setTextFont15_18()
        findViewById<TextView>(R.id.tvPersonalInformationAuthorization).setTextFont15_18()
    }

    /**
     * 隐私设置回调
     */
    private fun onPrivacyLoaded(result: PrivacySetDTO) {
        applyPrivacySetting(result)
    }

    /**
     * 初始化数据
     */
    override fun initData() {
        viewModel.mPrivacySet.observe(this) {
            onPrivacyLoaded(it)
        }
        viewModel.privacyGet()

    }

    /**
     * 隐私设置回调时数据显示操作
     */
    private fun applyPrivacySetting(result: PrivacySetDTO) {
        // Assigning isChecked calls the listener set in initView when the state actually changes.
        // A loaded bbsOpen that flips the switch is therefore also passed to privacySetting.
        findViewById<Switch>(R.id.logSwitch).isChecked = result.bbsOpen
    }
}
