package unnamed

import kotlin.jvm.JvmStatic

/** Display mode: "1" large text (also when unset, as KBaseActivity reads it), "0" standard; stored under "ModeSwitching". */
object SystemConfig {
    @JvmStatic
    fun getModeSwitching(): String = MMKVHelper.getInstance().getKV().decodeString("ModeSwitching", "1") ?: "1"

    @JvmStatic
    fun setModeSwitching(mode: String) {
        MMKVHelper.getInstance().getKV().encode("ModeSwitching", mode)
    }

    @JvmStatic
    fun getFontMode(): String = getModeSwitching()
}
