package app.feed

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

/** Where the for-you list places a topic block. */
@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class ForYouPositionItem(
    @SerializedName("position") val position: Int = 0,
    @SerializedName("type") val type: Int = 0
)
