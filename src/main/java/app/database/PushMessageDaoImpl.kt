/*
 * Serves PushMessage storage from a Room database through performBlocking. The two list reads run
 * read-only without a transaction, and the insert runs in a write transaction through the insert
 * adapter.
 */
package app.database

import androidx.room.RoomDatabase
import androidx.room.util.performBlocking
import com.quadevik.livenews.base.PushQueryLambda
import com.quadevik.livenews.base.push.data.PushMessage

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
        return performBlocking(database, true, false, PushQueryLambda(7)) as List<PushMessage>
    }

    override fun getPushMessagesByUid(uid: Long): List<PushMessage> {
        // uid is passed on as the pushTime upper bound, so this returns at most twenty earlier
        // messages whose resourceType is 1.
        return performBlocking(database, true, false, PushMessagesBeforeQuery(uid)) as List<PushMessage>
    }

    override fun insertPushMessage(item: PushMessage): Long =
        (performBlocking(database, false, true, { insertAdapter.insertAndReturnId(it, item) }) as Number).toLong()

}
