/*
 * Backs ReadInfoDao with Room. getAll runs ReadInfosQuery as a read-only blocking call, while
 * insert and deleteAll run in writable transactions, the insert going through the adapter kept in
 * a field.
 */
package app.database

import androidx.room.RoomDatabase
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteConnection as SqlConnection
import com.quadevik.livenews.feed.export.data.ReadInfo

public class ReadInfoDaoImpl(
    database: RoomDatabase,
) : ReadInfoDao {
    public val __db: RoomDatabase

    public val __readInfoInsertAdapter: ReadInfoInsertAdapter

    init {
        this.__db = database
        this.__readInfoInsertAdapter = ReadInfoInsertAdapter(4)
    }

    public override fun getAll(): List<ReadInfo> {
        val _function: Function1<SqlConnection, List<ReadInfo>> = ReadInfosQuery()
        return performBlocking(__db, true, false, _function) as List<ReadInfo>
    }

    public override fun insert(readInfo: ReadInfo) {
        // The adapter's INSERT OR REPLACE overwrites any row that conflicts on a unique key.
        val _function: Function1<SqlConnection, Unit> = { __readInfoInsertAdapter.insert(it, readInfo) }
        performBlocking(__db, false, true, _function)
    }

    public override fun deleteAll() {
        // use closes the statement even if step throws, and Unit is returned explicitly because
        // step yields a Boolean.
        val _function: Function1<SqlConnection, Unit> = { it.prepare("DELETE FROM ReadInfo").use { s -> s.step() }; Unit }
        performBlocking(__db, false, true, _function)
    }
}
