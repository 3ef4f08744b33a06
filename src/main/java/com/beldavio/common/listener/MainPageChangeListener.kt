package com.beldavio.common.listener

/** Told when the home pager should show another page (and sub-page). */
interface MainPageChangeListener {
    fun onPageChange(position: Int, subPosition: Int)
}
