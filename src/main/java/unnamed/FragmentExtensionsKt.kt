/*
 * Fragment extension properties that reach the host activity. They give the activity's default
 * shared preferences, plus deprecated shortcuts built on requireActivity, which throws when the
 * fragment isn't attached.
 */
package unnamed

import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

inline val Fragment.defaultSharedPreferences: SharedPreferences
    get() = PreferenceManager.getDefaultSharedPreferences(activity)

@Deprecated(
    message = "Use either activity or requireActivity",
    replaceWith = ReplaceWith("activity")
)
val Fragment.requiredActivity: FragmentActivity
    get() = requireActivity()

@Deprecated(
    message = "Use either context or requireContext",
    replaceWith = ReplaceWith("context")
)
/**
 * Returns the activity itself as the Context.
 */
val Fragment.requiredContext: Context
    get() = requireActivity()
