/*
 * Registers an ARouter route that opens a screen with the mall home layout and title; its view and
 * data setup hooks do nothing.
 */
package com.beldavio.mall.ui

import com.alibaba.android.arouter.facade.annotation.Route
import com.beldavio.common.activity.KMyActivity
import com.beldavio.mall.R

@Route(path = "/mall/MallHomeActivity")
class MallHomeActivity : KMyActivity(R.layout.mall_activity_home) {

    override fun getTitleResId() = R.string.mall_home_title

    override fun initView() {
    }

    override fun initData() {
    }
}
