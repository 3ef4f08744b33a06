package com.beldavio.common.fragment

import androidx.lifecycle.ViewModel
import com.beldavio.common.views.impl.ITitleView
import io.reactivex.disposables.Disposable
import unnamed.BaseFragment
import unnamed.BaseLayoutFragment
import unnamed.BaseLoadSirFragment

/** The plain base fragment under the name its screens use: initView, then initData. */
abstract class KMyFragment(layoutId: Int) : BaseFragment(layoutId) {
    abstract fun initData()

    override fun initChild() = initData()

    fun dispose(disposable: Disposable?) = disposeSubscription(disposable)
}

/** The LoadSir base fragment (status pages over the content) under the name its screens use. */
typealias KMyLoadSirFragment = BaseLayoutFragment

/** The LoadSir base fragment with a ViewModel whose pageStatus picks the status page. */
abstract class KMyLoadSirFragmentVM<VM : ViewModel>(layoutId: Int) : BaseLoadSirFragment<VM>(layoutId) {
    @get:JvmName("getCreatedViewModel")
    val viewModel: VM? get() = mBaseViewModel

    val titleFragment: ITitleView? get() = mTitleView

    fun dispose(disposable: Disposable?) = unSubscribeRxBus(disposable)
}
