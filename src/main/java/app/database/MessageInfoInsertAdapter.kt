/*
 * Binds a MessageInfo into an INSERT OR REPLACE on the MessageInfo table, so a row that conflicts
 * on a unique key is replaced. The nullable text fields avatar, nickname, imageUrl and action are
 * bound as SQL NULL when absent.
 */
package app.database

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement as SqlStatement
import com.quadevik.livenews.user.export.data.MessageInfo

public class MessageInfoInsertAdapter(
    capacity: Int
) : EntityInsertAdapter<MessageInfo>() {
    public override fun createQuery(): String =
            "INSERT OR REPLACE INTO `MessageInfo` (`messageId`,`title`,`time`,`toUid`,`fromUid`,`avatar`,`nickname`,`content`,`imageUrl`,`action`,`status`) VALUES (?,?,?,?,?,?,?,?,?,?,?)"

    /**
     * Indexes follow createQuery's column list, which differs from the MessageInfoV2 order; here
     * time is third and toUid comes before fromUid.
     */
    public override fun bind(statement: SqlStatement, entity: MessageInfo) {
        statement.bindLong(1, entity.messageId)
        statement.bindText(2, entity.title)
        statement.bindLong(3, entity.time)
        statement.bindLong(4, entity.toUid)
        statement.bindLong(5, entity.fromUid)
        if (entity.avatar == null) {
            statement.bindNull(6)
        } else {
            // The !! re-reads the property after the null check just above, since that check does
            // not smart-cast it.
            statement.bindText(6, entity.avatar!!)
        }
        if (entity.nickname == null) {
            statement.bindNull(7)
        } else {
            statement.bindText(7, entity.nickname!!)
        }
        statement.bindText(8, entity.content)
        if (entity.imageUrl == null) {
            statement.bindNull(9)
        } else {
            statement.bindText(9, entity.imageUrl!!)
        }
        if (entity.action == null) {
            statement.bindNull(10)
        } else {
            statement.bindText(10, entity.action!!)
        }
        // status is bound directly with bindLong, with no conversion.
        statement.bindLong(11, entity.status)
    }
}
