package app.database

import androidx.room.RoomDatabase
import androidx.room.j0_2
import androidx.room.util.b_2
import app.sqlite.SqlConnection
import com.quadevik.livenews.base.local.location.ViewLambda
import com.quadevik.livenews.discover.weather.DiscoverAction
import com.quadevik.livenews.feed.export.data.ReadInfo

/**
 * getAll passes the flags (true, false). insert and deleteAll pass (false, true), like the other
 * write paths.
 */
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
        val _function: Function1<SqlConnection, List<ReadInfo>> = DiscoverAction(3)
        return b_2.c(__db, true, false, _function) as List<ReadInfo>
    }

    public override fun insert(readInfo: ReadInfo) {
        val _function: Function1<SqlConnection, Unit> = ViewLambda(4, this, readInfo)
        b_2.c(__db, false, true, _function)
    }

    public override fun deleteAll() {
        // Clearing goes through the same call as the other writes, with the same flag pair.
        val _function: Function1<SqlConnection, Unit> = j0_2(7)
        b_2.c(__db, false, true, _function)
    }
}
