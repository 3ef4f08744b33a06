/*
 * Gets the fragment instance from ARouter by path and puts isFromTaskList, filled by @Autowired,
 * into its arguments. It then places the fragment into R.id.container.
 */
package com.beldavio.mine.ui.home

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.beldavio.common.activity.KMyLoadSirActivity
import unnamed.R

/** "My home" as a screen of its own: hosts /mine/MyHomeFragment, handing on isFromTaskList. */
@Route(path = "/mine/MyHomeActivity")
class MyHomeActivity : KMyLoadSirActivity(R.layout.mine_activity_my_home_host) {

    @Autowired
    @JvmField
    var isFromTaskList: Boolean = false

    override fun initView() {
        // This cast needs the route to resolve to a Fragment; a null navigation result fails here.
        val fragment = ARouter.getInstance().build("/mine/MyHomeFragment").navigation() as Fragment
        fragment.arguments = Bundle().apply { putBoolean("isFromTaskList", isFromTaskList) }
        supportFragmentManager.beginTransaction().replace(R.id.container, fragment).commit()
    }

    override fun initData() {}
}
