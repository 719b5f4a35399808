package app.news.video

import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory
import com.google.gson.annotations.JsonAdapter as b_2
import com.google.gson.annotations.SerializedName as d_2

/**
 * Defaults are page 1, count 20, step 0 and empty strings elsewhere; withStep copies every other
 * field unchanged, so page stays 1.
 */
@b_2(ExtReflectiveTypeAdapterFactory::class)
data class VideoRequest(
    @d_2("rec_id") val recId: String = "",
    @d_2("page") val page: Int = 1,
    @d_2("count") val count: Int = 20,
    @d_2("category") val category: String = "",
    @d_2("media_id") val mediaId: String = "",
    @d_2("country") val country: String = "",
    @d_2("lang") val lang: String = "",
    @d_2("state") val state: String = "",
    @d_2("city") val city: String = "",
    @d_2("step") val step: Long = 0L
) {
    /**
     * Returns a copy of this request with the given [step] value set.
     *
     * @param step The new step value.
     * @return A new [VideoRequest] with the updated step.
     */
    fun withStep(step: Long): VideoRequest = copy(step = step)
}
