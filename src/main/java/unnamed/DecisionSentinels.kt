/*
 * Defines NO_DECISION, a single shared sentinel value built from Symbol.
 */
package unnamed

@Suppress("unused")
val NO_DECISION: Any = Symbol("NO_DECISION")
