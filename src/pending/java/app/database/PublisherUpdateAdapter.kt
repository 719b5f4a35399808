package app.database

import androidx.datastore.preferences.protobuf.m_2
import app.sqlite.SqlStatement
import com.quadevik.livenews.feed.export.data.Publisher

class PublisherUpdateAdapter(variant: Int) : m_2(variant) {
    override fun a(statement: SqlStatement, item: Any) {
        val entity = item as Publisher
        statement.bindLong(1, entity.mediaId)
        statement.bindLong(2, entity.createTs)
        statement.bindString(3, entity.desc)
        statement.bindString(4, entity.logo)
        statement.bindString(5, entity.name)
        statement.bindLong(6, entity.followStatus.toLong())
        // Position 7 is the WHERE mediaId and repeats position 1, so the row keeps its mediaId.
        statement.bindLong(7, entity.mediaId)
    }

    override fun e(): String =
        "UPDATE OR ABORT `Publisher` SET `mediaId` = ?,`createTs` = ?,`desc` = ?,`logo` = ?,`name` = ?,`followStatus` = ? WHERE `mediaId` = ?"
}
