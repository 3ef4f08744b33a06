/*
 * Holds the system property name that sets the coroutine IO dispatcher's parallelism.
 */
package unnamed

    const val IO_PARALLELISM_PROPERTY_NAME = "kotlinx.coroutines.io.parallelism"
