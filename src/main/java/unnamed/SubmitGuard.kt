package unnamed

import android.os.SystemClock
import kotlin.jvm.Synchronized

/** Lets one submission through per second; a second one within that second is refused. */
object SubmitGuard {
    private const val INTERVAL = 1000L
    private var lastTime = 0L

    @Synchronized
    fun canSubmit(): Boolean {
        val now = SystemClock.elapsedRealtime()
        if (now - lastTime in 0 until INTERVAL) {
            return false
        }
        lastTime = now
        return true
    }
}
