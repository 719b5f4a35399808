package discover

import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory
import ya.b_2
import ya.d_2

/**
 * Carries only the country; no id, type or paging fields.
 */
@b_2(ExtReflectiveTypeAdapterFactory::class)
data class DiscoverCityRequest(
    @d_2("country")
    val country: String,
)
