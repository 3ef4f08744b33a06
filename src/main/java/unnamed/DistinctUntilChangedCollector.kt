/*
 * Forwards a value downstream only when its selected key differs from the last forwarded key, or
 * when the shared ref still holds NullSentinel because nothing has been forwarded yet.
 */
package unnamed

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collector of distinctUntilChanged operator
 */
class DistinctUntilChangedCollector<T>(
  private val downstream: FlowCollector<T>,
  private val previousValueRef: Ref.ObjectRef<Any?>,
  private val keySelectorHolder: KeySelectorHolder<T>
): FlowCollector<T> {
  override suspend fun emit(value: T) {
    val key = keySelectorHolder.keySelector(value)
    if (previousValueRef.element === NullSentinel || previousValueRef.element != key) {
      // The key is stored before emitting, so a repeat of the same key is dropped.
      previousValueRef.element = key
      downstream.emit(value)
    }
  }
}
