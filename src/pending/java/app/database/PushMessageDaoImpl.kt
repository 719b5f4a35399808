package app.database

import androidx.room.RoomDatabase
import androidx.room.util.b_2
import com.quadevik.livenews.base.PushQueryLambda
import com.quadevik.livenews.base.push.data.PushMessage
import com.quadevik.livenews.discover.main.DiscoverSideEffect2

@Suppress("CAST_NEVER_SUCCEEDS")
class PushMessageDaoImpl : PushMessageDao {
    val database: RoomDatabase

    val insertAdapter: PushMessageInsertAdapter

    constructor(__db: RoomDatabase) {
        this.database = __db
        this.insertAdapter = PushMessageInsertAdapter(4)
        // the delete adapter is built but not kept
        PushMessageDeleteAdapter(3)
    }

    override fun getAllPushMessages(): List<PushMessage> {
        return b_2.c(database, true, false, PushQueryLambda(7)) as List<PushMessage>
    }

    override fun getPushMessagesByUid(uid: Long): List<PushMessage> {
        // uid is passed through as the pushTime bound, giving at most 20 rows.
        return b_2.c(database, true, false, PushMessagesBeforeQuery(uid)) as List<PushMessage>
    }

    /**
     * The result is cast to Number and widened with toLong(); a null result fails the cast.
     */
    override fun insertPushMessage(item: PushMessage): Long =
        (b_2.c(database, false, true, DiscoverSideEffect2(7, this, item)) as Number).toLong()

}
