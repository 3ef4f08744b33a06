package unnamed

import kotlin.jvm.JvmStatic

/** A nickname may hold letters (any script), digits and underscores only. */
object NicknameChecker {
    private val allowed = Regex("[\\p{L}\\p{N}_]+")

    @JvmStatic
    fun isIllegal(nickname: String): Boolean = !allowed.matches(nickname)
}
