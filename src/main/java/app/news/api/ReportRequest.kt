/*
 * Body for reportUserSpam. The uid property is sent under report_uid; recId may be null, while the
 * uid and report text are required.
 */
package app.news.api

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class ReportRequest(
    @SerializedName("rec_id") private val recId: String?,
    @SerializedName("report_uid") private val uid: Long,
    @SerializedName("report_text") private val reportText: String
)
