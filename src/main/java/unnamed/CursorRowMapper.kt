package unnamed

/**
 * Maps the column values of one row to a value of type [T].
 */
interface CursorRowMapper<out T> {

    /**
     * Any element of columns may be null, so implementations must handle that.
     */
    fun readRow(columns: Array<out Any?>): T
}
