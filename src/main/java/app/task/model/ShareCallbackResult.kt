/*
 * Reply of TaskApi.reportShareCallback, carrying a record_status value and an is_retry flag
 * exposed as the property retry.
 */
package app.task.model

import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory
import com.google.gson.annotations.JsonAdapter as b_2
import com.google.gson.annotations.SerializedName as d_2

@b_2(value = ExtReflectiveTypeAdapterFactory::class)
data class ShareCallbackResult(
    @d_2("record_status") val recordStatus: Int,
    @d_2("is_retry") val retry: Boolean,
)
