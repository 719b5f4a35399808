package app.database

import androidx.datastore.preferences.protobuf.m_2
import app.sqlite.SqlStatement
import com.quadevik.livenews.feed.export.data.Publisher

class PublisherDeleteAdapter(variant: Int) : m_2(variant) {
    override fun a(statement: SqlStatement, item: Any) {
        val entity = item as Publisher
        statement.bindLong(1, entity.mediaId)
    }

    /**
     * Rows are matched by mediaId alone, and no other Publisher field is consulted.
     */
    override fun e(): String = "DELETE FROM `Publisher` WHERE `mediaId` = ?"
}
