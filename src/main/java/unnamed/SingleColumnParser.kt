package unnamed

import android.database.sqlite.SQLiteException

/**
 * An implementation of [CursorRowMapper] which returns the first column of the row.
 *
 * @param modifier An optional column modifier. A column modifier is a function that is used to alter
 * the column value before the query result is returned.
 */
internal class SingleColumnParser<R: Any?, T: Any?>(val modifier: ((R) -> T)? = null) : CursorRowMapper<T> {

    @Suppress("UNCHECKED_CAST")
    override fun readRow(columns: Array<Any?>): T {
        // Rows with zero or several columns fail here rather than silently using the first.
        if (columns.size != 1) {
            throw SQLiteException("Invalid row: row for SingleColumnParser must contain exactly one column")
        }
        // Casts are unchecked, so a type mismatch surfaces where the value is used.
        return if (modifier != null) {
            modifier.invoke(columns[0] as R)
        } else {
            columns[0] as T
        }
    }
}
