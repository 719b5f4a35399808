/*
 * Holds country, language and target strings under the JSON keys country, lang and target,
 * serialized through ExtReflectiveTypeAdapterFactory.
 */
package app.news.api

import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory
import com.google.gson.annotations.JsonAdapter as b_2
import com.google.gson.annotations.SerializedName as d_2

@b_2(ExtReflectiveTypeAdapterFactory::class)
data class DeferredDeeplinkRequest(
    @d_2("country") val country: String,
    @d_2("lang") val lang: String,
    @d_2("target") val target: String
)
