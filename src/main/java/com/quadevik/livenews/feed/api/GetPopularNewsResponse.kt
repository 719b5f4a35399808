package com.quadevik.livenews.feed.api

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory
import com.quadevik.livenews.feed.export.data.TrendingNews

/** The most read news titles, shown as search hints (v1/search/popular). */
@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class GetPopularNewsResponse(
    @SerializedName("trending_news") val trendingNews: List<TrendingNews> = emptyList()
)
