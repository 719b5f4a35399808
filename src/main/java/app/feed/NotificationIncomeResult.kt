package app.feed

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

/** The coins earned by reading pushed news. */
@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class NotificationIncomeResult(
    @SerializedName("coins") val coins: Long = 0L
)
