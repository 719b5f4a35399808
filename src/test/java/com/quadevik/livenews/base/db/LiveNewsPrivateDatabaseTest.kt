/*
 * Checks the per-user Room database through messageDao and its schema. The first test covers
 * storing messages, reading them newest first by type and by page, marking them read, liking them,
 * and keeping fetch offsets. The second checks that the schema made on first open passes
 * PrivateDatabaseCallback's validation. message() builds a MessageInfoV2 where only the id, the
 * time and the type vary.
 */
package com.quadevik.livenews.base.db

import androidx.room.Room
import androidx.room.util.toSQLiteConnection
import app.db.PrivateDatabaseCallback
import app.message.MessageOffsetV2
import com.quadevik.livenews.user.export.data.MessageInfoV2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The per-user database, opened the way sign-in opens it: messages and their fetch offset. */
@RunWith(RobolectricTestRunner::class)
class LiveNewsPrivateDatabaseTest {
    private fun message(id: Long, time: Long, type: Int) =
        MessageInfoV2(id, "title $id", "content $id", null, null, "news$id", null, null, null, type,
            7L, 42L, "nick", null, time, null, 0, null)

    @Test
    fun messagesAreStoredPagedMarkedReadAndLiked() = runBlocking(Dispatchers.IO) {
        val db = Room.databaseBuilder(RuntimeEnvironment.getApplication(), LiveNewsPrivateDatabase::class.java,
            "livenews_user_v20_42").build()
        val dao = db.messageDao()
        dao.insertMessages(message(1, 100, 1), message(2, 200, 1), message(3, 300, 2))

        // newest first, one type only; the next page starts below the last time shown
        assertEquals(listOf(2L, 1L), dao.getMessages(1).map { it.messageId })
        // Only times below 200 come back: message 1 at 100, not message 2 at 200.
        assertEquals(listOf(1L), dao.getMessagesFrom(1, 200).map { it.messageId })

        dao.saveMessagesPage(listOf(1L, 2L, 3L), 1, 1)
        dao.updateLike(true, 2)
        val read = dao.getMessages(1).associateBy { it.messageId }
        assertEquals(1, read.getValue(1).status)
        assertEquals(true, read.getValue(2).isLike)
        // Message 3, of type 2, keeps status 0 although its id was in the list.
        assertEquals(0, dao.getMessages(2).single().status)

        // There is no offset before the first update.
        assertNull(dao.getOffset(1, 42))
        dao.updateOffset(MessageOffsetV2(42, 10, 20, 1))
        assertEquals(MessageOffsetV2(42, 10, 20, 1), dao.getOffset(1, 42))
        db.close()
    }

    @Test
    fun schemaCreatedOnFirstOpenMatchesTheExpectedTables() {
        // This test runs on the calling thread, so main-thread queries are allowed here.
        val db = Room.databaseBuilder(RuntimeEnvironment.getApplication(), LiveNewsPrivateDatabase::class.java,
            "livenews_user_v20_7").allowMainThreadQueries().build() as LiveNewsPrivateDatabase_Impl
        val result = PrivateDatabaseCallback(db).onValidateSchema(toSQLiteConnection(db.openHelper.writableDatabase))
        // On failure the result's expectedFoundMsg becomes the assertion message.
        assertTrue(result.expectedFoundMsg, result.isValid)
        db.close()
    }
}
