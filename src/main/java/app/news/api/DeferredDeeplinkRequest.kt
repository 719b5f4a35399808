package app.news.api

import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory
import ya.b_2
import ya.d_2

/**
 * All three fields are non-null and have no defaults, so each must be supplied.
 */
@b_2(ExtReflectiveTypeAdapterFactory::class)
data class DeferredDeeplinkRequest(
    @d_2("country") val country: String,
    @d_2("lang") val lang: String,
    @d_2("target") val target: String
)
