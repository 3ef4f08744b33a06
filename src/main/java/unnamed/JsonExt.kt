/*
 * Each function hands its receiver and type straight to the same-named GsonUtils method.
 */
package unnamed

import java.lang.reflect.Type

/** Extension forms of [GsonUtils]. */
fun Any.toJson(): String = GsonUtils.toJson(this)

fun <T> String.fromJson(type: Class<T>): T = GsonUtils.fromJson(this, type)

fun <T> String.fromLocalJson(type: Type): T = GsonUtils.fromLocalJson(this, type)
