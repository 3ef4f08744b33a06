package com.beldavio.base.utils

import unnamed.GsonUtils

/** List helpers. */
object ListUtils {
    /** The list as JSON text, for the log. */
    @JvmStatic
    fun toLogString(list: List<*>?): String = GsonUtils.toJson(list)
}
