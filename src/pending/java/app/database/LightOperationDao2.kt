package app.database

import androidx.room.RoomDatabase
import androidx.room.util.b_2
import com.quadevik.livenews.base.IndexedQueryLambda
import com.quadevik.livenews.base.IndexedTaskLambda
import com.quadevik.livenews.base.network.light.LightOperation
import com.quadevik.livenews.base.ui.interact.InteractIndexedLambda
import com.quadevik.livenews.discover.main.DiscoverSideEffect2
import com.quadevik.livenews.feed.category.CategoryIndexedLambda

@Suppress("CAST_NEVER_SUCCEEDS")
class LightOperationDao2(val db: RoomDatabase) : LightOperationDao {
    /**
     * Each adapter fills its statement by position, so the bind order in a() must match the
     * placeholder order in the SQL that e() returns.
     */
    val insertAdapter = LightOperationInsertAdapter(4)

    val deleteAdapter = LightOperationDeleteAdapter(3)

    val updateAdapter = LightOperationUpdateAdapter(3)

    public override fun insert(data: LightOperation) {
        b_2.c(db, false, true, InteractIndexedLambda(4, this, data))
    }

    public override fun delete(data: LightOperation) {
        b_2.c(db, false, true, DiscoverSideEffect2(5, this, data))
    }

    /**
     * Writes pass the flag pair false, true to b_2.c, while getAll passes true, false. Keep the
     * same pairs when adding calls.
     */
    public override fun update(data: LightOperation) {
        b_2.c(db, false, true, CategoryIndexedLambda(5, this, data))
    }

    public override fun getAll(): List<LightOperation> {
        val getAll = IndexedQueryLambda(7)
        // The cast to List<LightOperation> is unchecked, so element types are not verified here at
        // runtime.
        return b_2.c(db, true, false, getAll) as List<LightOperation>
    }

    public override fun reset() {
        b_2.c(db, false, true, IndexedTaskLambda(6))
    }
}
