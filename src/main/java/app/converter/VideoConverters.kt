/*
 * Converts the nested video values to and from JSON text through the shared JsonUtils instance.
 * Each toString method on an instance delegates to the matching companion function, so both paths
 * give the same text.
 */
package app.converter

import com.fenmero.framework.frame.utils.JsonUtils
import com.google.gson.reflect.TypeToken
import com.quadevik.livenews.video.export.data.VideoRates
import com.quadevik.livenews.video.export.data.VideoThumbnail

/** Room type conversions of the video tables: the nested values are stored as JSON text. */
class VideoConverters {
    /**
     * Same result as calling fromThumbnail on the companion.
     */
    fun thumbnailToString(thumbnail: VideoThumbnail): String = fromThumbnail(thumbnail)

    fun ratesToString(rates: VideoRates): String = fromRates(rates)

    fun headersToString(headers: Map<String, String>): String = fromHeaders(headers)

    /**
     * The JSON is read back into the class given here, so it must match what fromThumbnail wrote.
     */
    fun stringToThumbnail(text: String): VideoThumbnail? =
        JsonUtils.getInstance().fromJson(text, VideoThumbnail::class.java)

    fun stringToRates(text: String): VideoRates? = JsonUtils.getInstance().fromJson(text, VideoRates::class.java)

    /** Empty text gives no headers. */
    fun stringToHeaders(text: String): Map<String, String> =
        JsonUtils.getInstance().fromJson<Map<String, String>?>(text, HEADERS) ?: emptyMap()

    /**
     * These functions need no instance, so code outside Room can encode values the same way.
     */
    companion object {
        // The TypeToken subclass keeps Map<String, String> at runtime, which a plain class literal
        // would erase.
        private val HEADERS = object : TypeToken<Map<String, String>>() {}.type

        fun fromThumbnail(thumbnail: VideoThumbnail): String = JsonUtils.getInstance().toJson(thumbnail)

        fun fromRates(rates: VideoRates): String = JsonUtils.getInstance().toJson(rates)

        // Its output is the text that stringToHeaders reads back.
        fun fromHeaders(headers: Map<String, String>): String = JsonUtils.getInstance().toJson(headers)
    }
}
