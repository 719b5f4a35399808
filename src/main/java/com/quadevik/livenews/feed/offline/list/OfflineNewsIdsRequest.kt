package com.quadevik.livenews.feed.offline.list

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

/** The newest [count] news ids of each category of the region, for offline reading. */
@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class OfflineNewsIdsRequest(
    @SerializedName("country") val country: String,
    @SerializedName("lang") val lang: String,
    @SerializedName("count") val count: Int
)
