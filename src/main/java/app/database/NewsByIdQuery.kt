/*
 * Looks up one cached News by id and maps its columns, the embedded publisher and the JSON tag
 * list, through the SQLite driver API. Column positions are resolved before the single step(), and
 * the statement is closed on every path.
 */
package app.database

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import app.converter.NewsConverters
import com.quadevik.livenews.feed.export.data.News
import com.quadevik.livenews.feed.export.data.Publisher

/** The cached [News] with [newsId], or null when it is not cached. */
class NewsByIdQuery(
    private val newsId: String,
    private val converters: NewsConverters,
) : Function1<SQLiteConnection, News?> {
    override fun invoke(connection: SQLiteConnection): News? {
        // Reads at most one row, the first one SQLite returns for this id.
        val s = connection.prepare("SELECT * FROM News WHERE newsId =?")
        try {
            s.bindText(1, newsId)
            // Every position is resolved by name before stepping, so a missing column throws even
            // when no row matches.
            val c = listOf("newsId", "category", "title", "description", "imageUrl", "publishTime", "orderTs", "orderId",
                "dealUrl", "originUrl", "shareUrl", "showTime", "likeCount", "viewCount", "likeStatus", "type", "readMode",
                "layout", "commentNum", "shareNum", "isCollection", "recId", "newsTag", "collectionTime", "mediaId",
                "createTs", "desc", "logo", "name", "followStatus").associateWith { getColumnIndexOrThrow(s, it) }
            // With no matching row, the method returns null and the helpers below are never
            // defined.
            if (!s.step()) return null
            fun text(name: String): String? = if (s.isNull(c.getValue(name))) null else s.getText(c.getValue(name))
            // Unlike long, this keeps NULL as null, so only the fields that News takes as nullable
            // skip the !!.
            fun int(name: String): Int? = if (s.isNull(c.getValue(name))) null else s.getLong(c.getValue(name)).toInt()
            fun long(name: String): Long = s.getLong(c.getValue(name))
            // The embedded publisher is null only when all six of its columns are NULL.
            val publisher = if (listOf("mediaId", "createTs", "desc", "logo", "name", "followStatus").all { s.isNull(c.getValue(it)) }) {
                null
            } else {
                // followStatus must also be non-NULL here, or its !! throws.
                Publisher(long("mediaId"), long("createTs"), text("desc")!!, text("logo")!!, text("name")!!, int("followStatus")!!)
            }
            // A NULL or empty newsTag text becomes a null tag list through stringToIntList.
            return News(text("newsId")!!, text("category")!!, text("title")!!, text("description")!!, text("imageUrl"),
                long("publishTime"), long("orderTs"), text("orderId")!!, text("dealUrl")!!, text("originUrl"), text("shareUrl"),
                int("showTime")!!, int("likeCount")!!, int("viewCount")!!, int("likeStatus")!!, int("type"), int("readMode"),
                int("layout"), int("commentNum"), int("shareNum"), int("isCollection")!!, text("recId"), publisher,
                converters.stringToIntList(text("newsTag")), long("collectionTime"))
        } finally {
            // Closes the statement after the null return as well as after a successful read or an
            // exception.
            s.close()
        }
    }
}
