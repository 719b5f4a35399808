/*
 * Wraps category names read from the JSON list key. This mutable list starts empty when none is
 * supplied.
 */
package app.news.api

import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory
import com.google.gson.annotations.JsonAdapter as b_2
import com.google.gson.annotations.SerializedName as d_2

@b_2(ExtReflectiveTypeAdapterFactory::class)
data class NewsCategoryResult(
    @d_2("list") var category: List<String> = listOf()
)
