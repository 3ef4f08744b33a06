// Stand-in for Anko (org.jetbrains.anko.internals), which no registry here serves: only the members this app calls.
package org.jetbrains.anko.internals

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.ContextThemeWrapper
import android.view.View
import android.view.ViewGroup
import android.view.ViewManager

/** Helpers behind the view builders (unnamed/ViewBuilderKt.kt) and the layout properties (unnamed/MarginLayoutParamsKt.kt). */
object AnkoInternals {
    /** Getter of the write-only layout properties (unnamed/MarginLayoutParamsKt.kt). */
    fun noGetter(): Nothing = throw UnsupportedOperationException("Property does not have a getter")

    /** The context with the given theme applied; theme 0 keeps ctx. */
    fun wrapContextIfNeeded(ctx: Context, theme: Int): Context =
        if (theme != 0) ContextThemeWrapper(ctx, theme) else ctx

    fun getContext(manager: ViewManager): Context = when (manager) {
        is ViewGroup -> manager.context
        else -> throw IllegalArgumentException("$manager is not a ViewGroup")
    }

    /** Builds a viewClass through its (Context) or else its (Context, AttributeSet) constructor. */
    fun <T : View> initiateView(ctx: Context, viewClass: Class<T>): T = try {
        viewClass.getConstructor(Context::class.java).newInstance(ctx)
    } catch (e: NoSuchMethodException) {
        viewClass.getConstructor(Context::class.java, AttributeSet::class.java).newInstance(ctx, null)
    }

    fun <T : View> addView(manager: ViewManager, view: T) = when (manager) {
        is ViewGroup -> manager.addView(view)
        else -> throw IllegalArgumentException("$manager is not a ViewGroup")
    }

    /** An Activity gets the view as its content; any other context leaves the view unattached. */
    fun <T : View> addView(ctx: Context, view: T) {
        if (ctx is Activity) addView(ctx, view)
    }

    fun <T : View> addView(activity: Activity, view: T) {
        activity.setContentView(view)
    }
}
