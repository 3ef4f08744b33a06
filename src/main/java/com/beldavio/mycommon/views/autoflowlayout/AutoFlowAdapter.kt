package com.beldavio.mycommon.views.autoflowlayout

import android.view.View

/** Gives AutoFlowLayout one view per item of the list. */
abstract class AutoFlowAdapter<T>(val list: List<T>) {
    fun getCount(): Int = list.size

    abstract fun getView(position: Int): View
}
