/*
 * Declares inserting a push message, which returns a Long, and listing messages by uid or all.
 */
package app.database

import com.quadevik.livenews.base.push.data.PushMessage

interface PushMessageDao {
    fun insertPushMessage(pushMessage: PushMessage): Long

    fun getPushMessagesByUid(uid: Long): List<PushMessage>

    fun getAllPushMessages(): List<PushMessage>
}
