/*
 * Hosts the fragment registered at "/plaza/CircleOfFriendsFragment" under a title bar with a black
 * back icon and black title text.
 */
package com.beldavio.mine.ui.home

import android.os.Bundle
import android.widget.ImageView
import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.beldavio.common.activity.KMyLoadSirActivity
import com.orhanobut.logger.Logger
import unnamed.R
import unnamed.TextColorHelper
import com.alibaba.android.arouter.launcher.ARouter

@Route(path = "/mine/MePublishActivity")
class MePublishActivity : KMyLoadSirActivity(R.layout.mine_activity_me_publish) {
    override fun getTitleResId(): Int = R.string.mine_me_publish
    override fun initView() {
        (mTitleView?.getBackView() as ImageView).setImageResource(R.drawable.mycommon_ic_back_black)
        mTitleView?.getTitleTextView()?.let { TextColorHelper.setTextColorRes(it, R.color.base_black) }
        changeTitleMode()
        val mCircleOfFriendsFragment = ARouter.getInstance().build("/plaza/CircleOfFriendsFragment").navigation() as Fragment
        // isFromTaskList must already be injected from the intent when initView runs; only a true
        // value is forwarded, so otherwise the fragment gets no arguments.
        if (isFromTaskList) {
            val bundle = Bundle()
            bundle.putBoolean("isFromTaskList",isFromTaskList)
            //使用Bundle携带数据
            mCircleOfFriendsFragment.arguments = bundle
            Logger.i("OtherUsersAct-isFromTaskList:$isFromTaskList")
        }
        // replace puts the fragment in R.id.container, removing any fragment already added there.
        supportFragmentManager.beginTransaction().replace(R.id.container, mCircleOfFriendsFragment).commit()
    }

    override fun initData() {}

    @JvmField
    @Autowired
    var isFromTaskList: Boolean = false
}
