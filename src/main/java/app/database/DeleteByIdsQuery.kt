/*
 * Runs one prepared write whose placeholders take the time value first, then each id in list
 * order, then value. The statement is closed even when binding or stepping throws.
 */
package app.database

import androidx.sqlite.SQLiteConnection as StatementPreparer

class DeleteByIdsQuery(
    val sql: String,
    val time: Int,
    val ids: ArrayList<Long>,
    val idCount: Int,
    val value: Int
) : Function1<StatementPreparer, Unit> {

    override fun invoke(db: StatementPreparer) {
        db.prepare(sql).apply {
            try {
                var index = 1
                bindLong(index++, time.toLong())
                for (id in ids) {
                    bindLong(index++, id.toLong())
                }
                // idCount must equal ids.size: with three ids, time takes index 1, the ids take 2
                // to 4, and value takes 3 + 2 = 5.
                bindLong(idCount + 2, value.toLong())

                step()
            } finally {
                close()
            }
        }
    }
}
