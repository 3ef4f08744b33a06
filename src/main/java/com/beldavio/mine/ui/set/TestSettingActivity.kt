/*
 * Lets the user turn four stored test flags on or off, for resolution, screen size, battery and
 * system version. Each flag is shown as a pair of SelectorImageView choices. initData reads every
 * flag from MMKV and passes it to its changeImg method, and taps in initView call the same
 * methods. The stored value and the checked view of a pair are therefore updated together in one
 * place.
 */
package com.beldavio.mine.ui.set

import com.alibaba.android.arouter.facade.annotation.Route
import com.beldavio.common.activity.KMyLoadSirActivity
import com.beldavio.common.views.SelectorImageView
import unnamed.MMKVHelper
import unnamed.R
import unnamed.clickNoRepeat as p

@Route(path = "/mine/TestSettingActivity")
class TestSettingActivity: KMyLoadSirActivity(R.layout.mine_activity_test_setting) {

    /**
     * 标题
     */
    override fun getTitleResId(): Int {
        return R.string.mine_setting
    }

    override fun initView() {
        // 点击未选中的选项时切换设置
        findViewById<SelectorImageView>(R.id.img1).p {
            if (findViewById<SelectorImageView>(R.id.img1).isChecked) return@p
            changeImg1(false)
        }

        findViewById<SelectorImageView>(R.id.img11).p {
            if (findViewById<SelectorImageView>(R.id.img11).isChecked) return@p
            changeImg1(true)
        }

        findViewById<SelectorImageView>(R.id.img2).p {
            if (findViewById<SelectorImageView>(R.id.img2).isChecked) return@p
            changeImg2(false)
        }

        findViewById<SelectorImageView>(R.id.img22).p {
            if (findViewById<SelectorImageView>(R.id.img22).isChecked) return@p
            changeImg2(true)
        }

        findViewById<SelectorImageView>(R.id.img3).p {
            if (findViewById<SelectorImageView>(R.id.img3).isChecked) return@p
            changeImg3(false)
        }

        findViewById<SelectorImageView>(R.id.img33).p {
            if (findViewById<SelectorImageView>(R.id.img33).isChecked) return@p
            changeImg3(true)
        }

        findViewById<SelectorImageView>(R.id.img4).p {
            if (findViewById<SelectorImageView>(R.id.img4).isChecked) return@p
            changeImg4(false)
        }

        findViewById<SelectorImageView>(R.id.img44).p {
            if (findViewById<SelectorImageView>(R.id.img44).isChecked) return@p
            changeImg4(true)
        }
    }

    /**
     * Each key defaults to false when absent, so on first launch the plain views img1 to img4 end
     * up checked. changeImgN also writes the value it was given back under the same key.
     */
    override fun initData() {
        // 分辨率
        changeImg1(MMKVHelper.getInstance().getKV().decodeBool("test_isCheckResolution", false))

        // 屏幕尺寸
        changeImg2(MMKVHelper.getInstance().getKV().decodeBool("test_isCheckScreenSize", false))

        // 电池信息
        changeImg3(MMKVHelper.getInstance().getKV().decodeBool("test_isCheckBattery", false))

        // 系统版本
        changeImg4(MMKVHelper.getInstance().getKV().decodeBool("test_isCheckSDKINT", false))

    }

    /**
     * Stores check under its key, then checks exactly one view of the pair. With check = true,
     * img11 is checked and img1 unchecked; with false it is the reverse. changeImg2 to changeImg4
     * follow the same pattern with their own keys and views.
     */
    fun changeImg1(check: Boolean) {
        MMKVHelper.getInstance().getKV().encode("test_isCheckResolution", check)
        findViewById<SelectorImageView>(R.id.img1).setChecked(!check)
        findViewById<SelectorImageView>(R.id.img11).setChecked(check)
    }

    fun changeImg2(check: Boolean) {
        MMKVHelper.getInstance().getKV().encode("test_isCheckScreenSize", check)
        findViewById<SelectorImageView>(R.id.img2).setChecked(!check)
        findViewById<SelectorImageView>(R.id.img22).setChecked(check)
    }

    fun changeImg3(check: Boolean) {
        MMKVHelper.getInstance().getKV().encode("test_isCheckBattery", check)
        findViewById<SelectorImageView>(R.id.img3).setChecked(!check)
        findViewById<SelectorImageView>(R.id.img33).setChecked(check)
    }

    fun changeImg4(check: Boolean) {
        MMKVHelper.getInstance().getKV().encode("test_isCheckSDKINT", check)
        findViewById<SelectorImageView>(R.id.img4).setChecked(!check)
        findViewById<SelectorImageView>(R.id.img44).setChecked(check)
    }
}
