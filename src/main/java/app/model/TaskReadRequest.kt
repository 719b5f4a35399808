package app.model

import com.quadevik.livenews.feed.export.data.ReadInfo
import serialization.SerializedKey

/**
 * The list is serialized under the key "data".
 */
data class TaskReadRequest(
    @SerializedKey("data") private val data: List<ReadInfo>
)
