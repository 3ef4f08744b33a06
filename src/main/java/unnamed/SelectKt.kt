/*
 * Provides a select entry point. It wraps the caller's uninterceptable continuation in a
 * SelectBuilderImpl and runs the builder to register clauses. It then returns either the result or
 * a marker that tells the caller to suspend.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.internal.Symbol
import kotlinx.coroutines.selects.SelectBuilder
import kotlinx.coroutines.selects.SelectBuilderImpl

@PublishedApi
internal val ALREADY_SELECTED: Any = Symbol("ALREADY_SELECTED")

private val UNDECIDED: Any = Symbol("UNDECIDED")

private val RESUMED: Any = Symbol("RESUMED")

public suspend inline fun <R> select(crossinline builder: SelectBuilder<R>.() -> Unit): R {
    return suspendCoroutineUninterceptedOrReturn { uCont ->
        val scope = SelectBuilderImpl(uCont)
        try {
            scope.builder()
        } catch (e: Throwable) {
            // An exception from the builder goes to the select instance instead of escaping, and
            // getResult still runs.
            scope.handleBuilderException(e)
        }
        scope.getResult()
    }
}
