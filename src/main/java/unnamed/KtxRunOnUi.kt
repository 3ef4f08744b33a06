package unnamed

import android.app.Activity

/** Runs [block] on the activity's UI thread (at once when already on it). */
fun Activity.ktxRunOnUi(block: Activity.() -> Unit) = runOnUiThread { block() }
