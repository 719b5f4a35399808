/*
 * Decoded reply of TaskApi.fetchShareId, read from the share_id key; ShareCallbackRequest posts a
 * value under that same key.
 */
package app.task.model

import com.google.gson.annotations.JsonAdapter as b_2
import com.google.gson.annotations.SerializedName as d_2
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

@b_2(value = ExtReflectiveTypeAdapterFactory::class)
data class GetShareIdResponse(@d_2("share_id") val shareId: String)
