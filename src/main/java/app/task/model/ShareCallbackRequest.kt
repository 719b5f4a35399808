/*
 * Body for TaskApi.reportShareCallback; shareStatus defaults to 2, so a caller can pass only
 * shareId and recordStatus, the latter by name.
 */
package app.task.model

import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory
import com.google.gson.annotations.JsonAdapter as b_2
import com.google.gson.annotations.SerializedName as d_2

@b_2(value = ExtReflectiveTypeAdapterFactory::class)
data class ShareCallbackRequest(
    @d_2("share_id") val shareId: String,
    @d_2("share_status") val shareStatus: Int = 2,
    @d_2("record_status") val recordStatus: Int,
)
