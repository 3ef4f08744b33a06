package unnamed

import kotlin.jvm.JvmStatic

/** Display mode: "1" standard (larger text), "0" the other mode; stored under "ModeSwitching". */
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
