/*
 * Hosts a mind square fragment as its only child. The child is created once through ARouter, set
 * to tab type 1, and given the isFromTaskList argument this fragment received.
 */
package com.beldavio.plaza

import android.os.Bundle
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.beldavio.common.fragment.KMyFragment
import unnamed.MindSquareFragment

/** The mind-plaza home tab: the feed of every open post (the mind square's first tab). */
@Route(path = "/plaza/MindPlazaFragment")
class MindPlazaFragment : KMyFragment(R.layout.plaza_fragment_mind_plaza) {

    @Autowired(name = "isFromTaskList")
    @JvmField
    var fromTaskList = false

    @Autowired(name = "isShowGuide")
    @JvmField
    var showGuide = false

    override fun initView() {
        // Injection must come before fromTaskList is read below; otherwise its default false would
        // be passed on.
        ARouter.getInstance().inject(this)
        // The check keeps a child that already exists, for example after recreation, from being
        // replaced by a second instance.
        if (childFragmentManager.findFragmentById(R.id.flPlaza) == null) {
            val square = ARouter.getInstance().build("/plaza/MindSquareFragment")
                .withBoolean("isFromTaskList", fromTaskList)
                .navigation() as MindSquareFragment
            // The tab type is set before the transaction attaches the fragment.
            square.setTabType(1)
            childFragmentManager.beginTransaction().replace(R.id.flPlaza, square).commit()
        }
    }

    override fun initData() {
    }
}
