package unnamed

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewManager
import org.jetbrains.anko.internals.AnkoInternals

/**
 * init runs on the new view before it is passed to AnkoInternals.addView, so setup comes first.
 */
public inline fun <T : View> ViewManager.createViewInManager(factory: (Context) -> T, theme: Int, init: T.() -> Unit): T {
  // wrap the manager's context with the given theme
  val ctx = AnkoInternals.wrapContextIfNeeded(AnkoInternals.getContext(this), theme)
  val view = factory(ctx)
  view.init()
  AnkoInternals.addView(this, view)
  return view
}

/**
 * T must be reified so T::class.java can be taken; theme defaults to 0.
 */
public inline fun <reified T : View> ViewManager.initViewInManager(theme: Int = 0, init: T.() -> Unit): T {
  val ctx = AnkoInternals.wrapContextIfNeeded(AnkoInternals.getContext(this), theme)
  val view = AnkoInternals.initiateView(ctx, T::class.java)
  view.init()
  AnkoInternals.addView(this, view)
  return view
}

/**
 * This mirrors createViewInManager, but ends with AnkoInternals.addView on this Context.
 */
public inline fun <T : View> Context.createViewInContext(factory: (Context) -> T, theme: Int, init: T.() -> Unit): T {
  val ctx = AnkoInternals.wrapContextIfNeeded(this, theme)
  val view = factory(ctx)
  view.init()
  AnkoInternals.addView(this, view)
  return view
}

public inline fun <reified T : View> Context.initViewInContext(theme: Int = 0, init: T.() -> Unit): T {
  val ctx = AnkoInternals.wrapContextIfNeeded(this, theme)
  val view = AnkoInternals.initiateView(ctx, T::class.java)
  view.init()
  AnkoInternals.addView(this, view)
  return view
}

/**
 * This mirrors the other builders, but ends with AnkoInternals.addView on this Activity.
 */
public inline fun <T : View> Activity.createViewInActivity(factory: (Context) -> T, theme: Int, init: T.() -> Unit): T {
  val ctx = AnkoInternals.wrapContextIfNeeded(this, theme)
  val view = factory(ctx)
  view.init()
  AnkoInternals.addView(this, view)
  return view
}

public inline fun <reified T : View> Activity.initViewInActivity(theme: Int = 0, init: T.() -> Unit): T {
  val ctx = AnkoInternals.wrapContextIfNeeded(this, theme)
  val view = AnkoInternals.initiateView(ctx, T::class.java)
  view.init()
  AnkoInternals.addView(this, view)
  return view
}
