package unnamed

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewManager

/**
 * init runs on the new view before it is passed to kr5.c, so setup comes first.
 */
public inline fun <T : View> ViewManager.createViewInManager(factory: (Context) -> T, theme: Int, init: T.() -> Unit): T {
  // wrap the manager's context with the given theme
  val ctx = kr5.r(kr5.i(this), theme)
  val view = factory(ctx)
  view.init()
  kr5.c(this, view)
  return view
}

/**
 * T must be reified so T::class.java can be taken; theme defaults to 0.
 */
public inline fun <reified T : View> ViewManager.initViewInManager(theme: Int = 0, init: T.() -> Unit): T {
  val ctx = kr5.r(kr5.i(this), theme)
  val view = kr5.j(ctx, T::class.java)
  view.init()
  kr5.c(this, view)
  return view
}

/**
 * This mirrors createViewInManager, but ends with kr5.b on this Context.
 */
public inline fun <T : View> Context.createViewInContext(factory: (Context) -> T, theme: Int, init: T.() -> Unit): T {
  val ctx = kr5.r(this, theme)
  val view = factory(ctx)
  view.init()
  kr5.b(this, view)
  return view
}

public inline fun <reified T : View> Context.initViewInContext(theme: Int = 0, init: T.() -> Unit): T {
  val ctx = kr5.r(this, theme)
  val view = kr5.j(ctx, T::class.java)
  view.init()
  kr5.b(this, view)
  return view
}

/**
 * This mirrors the other builders, but ends with kr5.a on this Activity.
 */
public inline fun <T : View> Activity.createViewInActivity(factory: (Context) -> T, theme: Int, init: T.() -> Unit): T {
  val ctx = kr5.r(this, theme)
  val view = factory(ctx)
  view.init()
  kr5.a(this, view)
  return view
}

public inline fun <reified T : View> Activity.initViewInActivity(theme: Int = 0, init: T.() -> Unit): T {
  val ctx = kr5.r(this, theme)
  val view = kr5.j(ctx, T::class.java)
  view.init()
  kr5.a(this, view)
  return view
}
