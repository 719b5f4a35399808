/*
 * Maps download rows to DownloadVideo, including the embedded publisher and the JSON-encoded
 * thumbnail, rates and headers, which go through VideoConverters. Column positions are resolved
 * once by name before the loop, and local helpers then read each row by column name.
 */
package app.database

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import app.converter.VideoConverters
import com.quadevik.livenews.feed.export.data.Publisher
import com.quadevik.livenews.video.export.data.DownloadVideo

/**
 * Reads the downloads that [sql] selects, binding [arg] (a video id or a status) to its one
 * parameter.
 */
class DownloadVideosQuery(
    private val sql: String,
    private val arg: Any,
    private val converters: VideoConverters,
) : Function1<SQLiteConnection, List<DownloadVideo>> {
    override fun invoke(connection: SQLiteConnection): List<DownloadVideo> {
        val s = connection.prepare(sql)
        try {
            // A String is bound as text, and any other value must be a Number, which is bound as a
            // long. For example, status 2 becomes bindLong(1, 2L). Any other type throws
            // ClassCastException.
            if (arg is String) s.bindText(1, arg) else s.bindLong(1, (arg as Number).toLong())
            // Maps each column name to its position. A name that the SQL does not return throws
            // here, before any row is read.
            val c = listOf("videoId", "from", "category", "description", "thumbnail", "rates", "time", "duration",
                "size", "width", "height", "showTime", "m3u8Url", "downloadUrl", "url", "shareUrl", "headers",
                "sourceType", "sourceURL", "sourceId", "likeCount", "commentCount", "shareCount", "likeStatus", "recId",
                "createTime", "state", "underEdit", "status", "currentOffset", "totalLength", "storeUri", "mediaId",
                "createTs", "desc", "logo", "name", "followStatus").associateWith { getColumnIndexOrThrow(s, it) }
            // Returns null for a NULL column, so callers choose between !! and a nullable field.
            fun text(name: String): String? = if (s.isNull(c.getValue(name))) null else s.getText(c.getValue(name))
            // getLong is called without a NULL check, so a NULL column reads as 0.
            fun long(name: String): Long = s.getLong(c.getValue(name))
            fun int(name: String): Int = long(name).toInt()
            val result = ArrayList<DownloadVideo>()
            // The helpers above read whichever row the latest step() made current.
            while (s.step()) {
                // The embedded publisher is null only when all six of its columns are NULL.
                val publisher = if (listOf("mediaId", "createTs", "desc", "logo", "name", "followStatus").all { s.isNull(c.getValue(it)) }) {
                    null
                } else {
                    // Once any publisher column is non-NULL, desc, logo and name must all be
                    // non-NULL, or the !! throws.
                    Publisher(long("mediaId"), long("createTs"), text("desc")!!, text("logo")!!, text("name")!!, int("followStatus"))
                }
                // thumbnail and rates are decoded only when non-NULL and otherwise stay null,
                // while headers must be non-NULL text. underEdit is an integer flag, where 0 gives
                // false.
                result.add(
                    DownloadVideo(text("videoId")!!, text("from")!!, text("category")!!, text("description")!!,
                        text("thumbnail")?.let { converters.stringToThumbnail(it) }, text("rates")?.let { converters.stringToRates(it) },
                        long("time"), long("duration"), long("size"), int("width"), int("height"), int("showTime"), text("m3u8Url")!!,
                        text("downloadUrl")!!, text("url")!!, text("shareUrl"), converters.stringToHeaders(text("headers")!!),
                        int("sourceType"), text("sourceURL")!!, text("sourceId")!!, int("likeCount"), int("commentCount"),
                        int("shareCount"), int("likeStatus"), text("recId"), long("createTime"), int("state"), long("underEdit") != 0L,
                        int("status"), long("currentOffset"), long("totalLength"), text("storeUri")!!, publisher)
                )
            }
            // No rows gives an empty list.
            return result
        } finally {
            s.close()
        }
    }
}
