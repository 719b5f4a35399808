package app.feed

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

/** A news reported as unwanted, with the reason the user picked. */
@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class ReportFeedSpamRequest(
    @SerializedName("news_id") val newsId: String,
    @SerializedName("rec_id") val recId: String?,
    @SerializedName("report_text") val reportText: String
)
