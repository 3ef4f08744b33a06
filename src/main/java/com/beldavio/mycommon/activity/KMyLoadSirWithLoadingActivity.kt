package com.beldavio.mycommon.activity

import androidx.fragment.app.FragmentActivity
import com.beldavio.common.activity.KMyLoadSirActivity

/** A LoadSir screen whose subclasses use mActivity for themselves (dialogs, pickers, navigation). */
abstract class KMyLoadSirWithLoadingActivity(layoutId: Int) : KMyLoadSirActivity(layoutId) {
    val mActivity: FragmentActivity
        get() = this
}
