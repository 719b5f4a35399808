/*
 * Holds four private string fields mapped to JSON keys, each defaulting empty, with no class-level
 * adapter annotation.
 */
package app.news.api

import com.google.gson.annotations.SerializedName as d_2

data class NewsDetailRequest(
    @d_2("from") private val from: String = "",
    @d_2("gender") private val gender: String = "",
    @d_2("rec_id") private val recId: String = "",
    @d_2("news_id") private val newsId: String = ""
)
