package unnamed

import android.os.SystemClock
import android.view.View

/** Click listener that drops a second tap within 500 ms. */
fun <T : View> T.clickNoRepeat(interval: Long = 500, action: (view: T) -> Unit) {
    var last = 0L
    setOnClickListener {
        val now = SystemClock.uptimeMillis()
        if (last == 0L || now - last >= interval) {
            last = now
            @Suppress("UNCHECKED_CAST")
            action(it as T)
        }
    }
}
