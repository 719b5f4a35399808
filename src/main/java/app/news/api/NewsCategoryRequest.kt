/*
 * Holds country and language as private JSON-mapped fields. Each defaults to an empty string when
 * the constructor omits it.
 */
package app.news.api

import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory
import com.google.gson.annotations.JsonAdapter as b_2
import com.google.gson.annotations.SerializedName as d_2

@b_2(ExtReflectiveTypeAdapterFactory::class)
data class NewsCategoryRequest(
    @d_2("country") private val country: String = "",
    @d_2("lang") private val lang: String = ""
)
