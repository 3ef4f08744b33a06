/*
 * Wraps a Context, framework Fragment or Activity in a ContextDslImpl and applies the caller's
 * block to it. The builders pass false as the third argument unless told otherwise, and addView
 * always passes true.
 */
package unnamed

import android.app.Activity
import android.app.Fragment
import android.content.Context
import android.view.View

@Deprecated(
    "Use support library fragments instead. Framework fragments were deprecated in " +
            "API 28."
)
inline fun Fragment.fragmentDsl(init: ContextDsl<out Fragment>.() -> Unit): ContextDsl<Fragment> =
    ContextDslImpl(this.activity, this, false).apply(init)

inline fun Context.contextDsl(init: ContextDsl<out Context>.() -> Unit): ContextDsl<Context> =
    ContextDslImpl(this, this, false).apply(init)

inline fun Context.contextDslWithView(
    setContentView: Boolean,
    init: ContextDsl<out Context>.() -> Unit
): ContextDsl<Context> =
    ContextDslImpl(this, this, setContentView).apply(init)

/**
 * Returns whatever View the DSL's createView builds from this activity-backed context.
 */
fun <T : Activity> ViewDsl<in T>.addView(activity: T): View {
    val ctx = ContextDslImpl(activity, activity, true)
    return createView(ctx)
}
