/*
 * Wraps a list of ReadInfo entries, which Gson serializes under the "data" key.
 */
package app.model

import com.quadevik.livenews.feed.export.data.ReadInfo
import com.google.gson.annotations.SerializedName as SerializedKey

data class TaskReadRequest(
    @SerializedKey("data") private val data: List<ReadInfo>
)
