package unnamed

import android.os.Handler
import androidx.core.os.HandlerCompat

/**
 * Posts [action] to run after [delayInMillis] milliseconds.
 *
 * @param delayInMillis The delay (in milliseconds) until the action
 *        will be executed.
 * @param token If not null, the token passed along with the posted runnable.
 * @param action The function object to execute.
 */
inline fun Handler.postDelayed(
  delayInMillis: Long,
  token: Any? = null,
  crossinline action: () -> Unit
): Runnable {
  val runnable = Runnable { action() }
  // A null token takes the plain Handler overload; tagging a delayed post needs HandlerCompat on
  // older API levels.
  if (token == null) {
    postDelayed(runnable, delayInMillis)
  } else {
    HandlerCompat.postDelayed(this, runnable, token, delayInMillis)
  }
  // The runnable is returned so the caller can cancel it with removeCallbacks.
  return runnable
}

/**
 * Posts [action] to run at the given [uptimeMillis], tagged with [token].
 */
inline fun Handler.postAtTime(
  uptimeMillis: Long,
  token: Any? = null,
  crossinline action: () -> Unit
): Runnable {
  val runnable = Runnable { action() }
  // This Handler overload accepts a null token.
  postAtTime(runnable, token, uptimeMillis)
  return runnable
}
