package app.dispatch

import androidx.room.util.TableInfo

/** Small shared helpers that several generated and hand-written classes call. */
object StepKeyFormatter {
    /**
     * Puts the last expected [column] of a table under [name] into [columns] and returns the empty
     * foreign-key set that the table's expected schema starts with.
     */
    fun putAndNewSet(
        columns: MutableMap<String, TableInfo.Column>,
        name: String,
        column: TableInfo.Column,
    ): MutableSet<TableInfo.ForeignKey> {
        columns[name] = column
        return LinkedHashSet()
    }

    /** [prefix] followed by [value], e.g. `format(404, "status:")` gives `"status:404"`. */
    fun format(value: Int, prefix: String): String = prefix + value
}
