package storymodel

import com.google.gson.annotations.SerializedName

/** One page of the most read books of a country and language; an empty cateId means every category. */
data class HotBookListRequest(
    @SerializedName("country") val country: String,
    @SerializedName("lang") val lang: String,
    @SerializedName("cate_id") val cateId: String,
    @SerializedName("page") val page: Int,
)
