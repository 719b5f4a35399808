package app.feed

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

/**
 * One page of a feed list (v1/feed/list, foryou, following, local): the category goes as cate_id,
 * the user's city and state narrow the local feed.
 */
@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class CityRequest(
    @SerializedName("page") val page: Int,
    @SerializedName("city") val name: String,
    @SerializedName("country") val country: String,
    @SerializedName("lang") val lang: String,
    @SerializedName("cate_id") val cityId: String,
    @SerializedName("state") val cityState: String,
    @SerializedName("size") val size: Int,
    @SerializedName("img") val img: Int,
    @SerializedName("page_style") val pageStyle: Int
)
