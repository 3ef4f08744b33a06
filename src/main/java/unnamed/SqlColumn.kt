/*
 * Declares a column that renders to text and combines with a Modifier; Factory.create builds one.
 */
package unnamed

interface SqlColumn {
    fun render(): String
    fun combine(modifier: Modifier): SqlColumn
    val name: String

    companion object Factory {
        fun create(name: String): SqlColumn {
            return SqlColumnImpl(name)
        }
    }
}
