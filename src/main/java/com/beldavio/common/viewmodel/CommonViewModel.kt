package com.beldavio.common.viewmodel

//页面状态 正在加载
const val showLoading = 1
//页面状态 正常状态(展示实际页面内容)
const val showContent = 0
//页面状态 自定义页面
const val showEmpty = 2
//页面状态 自定义搜索内容为空页面
const val showSearchEmpty = 3
//页面状态 错误页面
const val showTimeOut = 4

/** Base of the screens' ViewModels: pageStatus carries one of the page states above. */
open class CommonViewModel : androidx.lifecycle.ViewModel() {
    val pageStatus = androidx.lifecycle.MutableLiveData<Int>()
}
