/*
 * Gson-mapped request body holding only a country value, written under the JSON key "country"; the
 * JsonAdapter annotation makes Gson use the named factory for this type.
 */
package discover

import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory
import com.google.gson.annotations.JsonAdapter as b_2
import com.google.gson.annotations.SerializedName as d_2

@b_2(ExtReflectiveTypeAdapterFactory::class)
data class DiscoverCityRequest(
    @d_2("country")
    val country: String,
)
