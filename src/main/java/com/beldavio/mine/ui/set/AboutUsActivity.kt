/*
 * Shows an about screen: a title plus one text block built from a format resource with five
 * placeholders. `initData` first fills the block with empty values. It then observes `aboutUsData`
 * and calls `getAboutUs`. Each value the LiveData emits reformats the block through `fillData`.
 * The two date fields are cut to their first 10 characters before formatting.
 */
package com.beldavio.mine.ui.set

import android.text.TextUtils
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.alibaba.android.arouter.facade.annotation.Route
import com.beldavio.common.activity.KMyLoadSirActivity
import com.beldavio.mine.entity.response.AboutUsEntity
import com.beldavio.mine.viewmodel.SettingViewModel
import unnamed.R
import unnamed.setTextFont16_20
import unnamed.setTextFont23_25

/**
 *
 *
 * @description 关于我们
 */
@Route(path = "/mine/AboutUsActivity")
class AboutUsActivity : KMyLoadSirActivity(R.layout.mine_activity_about_us) {

    val viewModel by lazy { ViewModelProvider(this).get(SettingViewModel::class.java) }

    override fun getTitleResId(): Int {
        return R.string.mine_about_us
    }

    override fun initView() {
        // `mTitleView` is nullable, so the title bar background is set only when that view exists.
        mTitleView?.view?.setBackgroundResource(R.color.mycommon_color_F1F6F4)
        setFontMode()
    }

    override fun initData() {
        // Five empty arguments fill the template until data arrives. The count must match the five
        // values passed in `fillData`.
        findViewById<TextView>(R.id.tvContent2).text = String.format(resources.getString(R.string.mine_about_us_message1),"","","","","")
        // The observer is tied to this activity's lifecycle. A null emission is ignored inside
        // `fillData`.
        viewModel.aboutUsData.observe(this, {
            fillData(it)
        })
        viewModel.getAboutUs()
    }

    private fun fillData(data: AboutUsEntity?) {
        data?.let {
            // Only the first 10 characters are kept, so a 19-character value becomes 10
            // characters. Empty values and values of 10 or fewer characters pass unchanged.
            val producedTime = if (!TextUtils.isEmpty(it.producedTime) && it.producedTime.length > 10) {//年月日
                it.producedTime.substring(0, 10)
            } else it.producedTime
            val effectiveDate = if (!TextUtils.isEmpty(it.effectiveDate) && it.effectiveDate.length > 10) {//年月日
                it.effectiveDate.substring(0, 10)
            } else it.effectiveDate

            findViewById<TextView>(R.id.tvContent2).text = String.format(resources.getString(R.string.mine_about_us_message1),
                it.issueVersion, it.intactVersion, it.serialNumber, producedTime, effectiveDate
            )
        }
    }

    private fun setFontMode() {
        findViewById<TextView>(R.id.tvTitle).setTextFont23_25()
        findViewById<TextView>(R.id.tvContent1).setTextFont16_20()
        findViewById<TextView>(R.id.tvContent2).setTextFont16_20()
    }

}
