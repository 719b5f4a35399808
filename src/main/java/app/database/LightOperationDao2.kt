/*
 * Implements LightOperationDao over a Room database. Each write (insert, delete, update, reset)
 * runs inside performBlocking as a writable transaction. getAll runs IndexedQueryLambda(7)
 * read-only without a transaction and casts the result to a list.
 */
package app.database

import androidx.room.RoomDatabase
import androidx.room.util.performBlocking
import com.quadevik.livenews.base.network.light.LightOperation
import com.quadevik.livenews.base.IndexedQueryLambda

@Suppress("CAST_NEVER_SUCCEEDS")
class LightOperationDao2(val db: RoomDatabase) : LightOperationDao {
    val insertAdapter = LightOperationInsertAdapter(4)

    val deleteAdapter = LightOperationDeleteAdapter(3)

    val updateAdapter = LightOperationUpdateAdapter(3)

    public override fun insert(data: LightOperation) {
        // The insert statement is INSERT OR REPLACE, so a conflicting row is replaced and the
        // insert does not fail.
        performBlocking(db, false, true, { insertAdapter.insert(it, data) })
    }

    public override fun delete(data: LightOperation) {
        performBlocking(db, false, true, { deleteAdapter.handle(it, data) })
    }

    public override fun update(data: LightOperation) {
        performBlocking(db, false, true, { updateAdapter.handle(it, data) })
    }

    public override fun getAll(): List<LightOperation> {
        val getAll = IndexedQueryLambda(7)
        return performBlocking(db, true, false, getAll) as List<LightOperation>
    }

    public override fun reset() {
        // Removes every LightOperation row; use closes the statement even if step throws.
        performBlocking(db, false, true, { it.prepare("DELETE FROM LightOperation").use { s -> s.step() } })
    }
}
