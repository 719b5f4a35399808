/*
 * Defines a closeable SQL statement contract: values are bound to parameters by index, step
 * advances execution, columns are read by index, and reset is available for reuse.
 */
package app.sqlite

/**
 * Binding and reading take a parameter or column index.
 */
interface SqlStatement : AutoCloseable {
    fun bindText(index: Int, value: String)

    fun isValid(): Boolean

    fun bindDouble(index: Int, value: Double)

    fun getText(index: Int): String

    fun bindLong(index: Int, value: Long)

    fun bindNull(index: Int)

    fun getColumnCount(): Int

    fun getColumnName(index: Int): String

    fun getDouble(index: Int): Double

    fun getLong(index: Int): Long

    fun isNull(index: Int): Boolean

    fun step(): Boolean

    fun reset()
}
