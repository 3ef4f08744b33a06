/*
 * Declares three private integer constants naming undecided, suspended and resumed states.
 */
package unnamed

private const val UNDECIDED = 0

private const val SUSPENDED = 1

private const val RESUMED = 2
