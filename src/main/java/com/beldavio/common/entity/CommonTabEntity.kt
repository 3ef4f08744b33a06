/*
 * A tab with only a title: both icon getters return 0, so no icon resource is named.
 */
package com.beldavio.common.entity

import com.flyco.tablayout.listener.CustomTabEntity

/** A text-only tab. */
class CommonTabEntity(private val title: String) : CustomTabEntity {
    override fun getTabTitle(): String = title

    override fun getTabSelectedIcon(): Int = 0

    override fun getTabUnselectedIcon(): Int = 0
}
