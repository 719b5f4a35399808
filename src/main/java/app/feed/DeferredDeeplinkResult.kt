package app.feed

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

/** The deep link kept for this install; empty when there is none. */
@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class DeferredDeeplinkResult(
    @SerializedName("url") val url: String? = null
)
