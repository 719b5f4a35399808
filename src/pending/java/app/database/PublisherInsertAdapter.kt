package app.database

import androidx.datastore.preferences.protobuf.m_2
import app.sqlite.SqlStatement
import com.quadevik.livenews.feed.export.data.Publisher

class PublisherInsertAdapter(variant: Int) : m_2(variant) {
    override fun a(statement: SqlStatement, item: Any) {
        val entity = item as Publisher
        // Positions 1 to 6 follow the column list in the INSERT text. Reordering either side
        // stores fields in the wrong columns.
        statement.bindLong(1, entity.mediaId)
        statement.bindLong(2, entity.createTs)
        statement.bindString(3, entity.desc)
        statement.bindString(4, entity.logo)
        statement.bindString(5, entity.name)
        statement.bindLong(6, entity.followStatus.toLong())
    }

    override fun e(): String =
        "INSERT OR REPLACE INTO `Publisher` (`mediaId`,`createTs`,`desc`,`logo`,`name`,`followStatus`) VALUES (?,?,?,?,?,?)"
}
