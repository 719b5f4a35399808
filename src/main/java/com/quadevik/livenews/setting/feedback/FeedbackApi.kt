package com.quadevik.livenews.setting.feedback

import app.network.Response2
import app.network.Result2
import com.google.gson.annotations.SerializedName
import retrofit2.http.Body
import retrofit2.http.POST

/** A feedback: what the user wrote, and how to reach them (may be empty). */
data class FeedbackRequest(
    @SerializedName("content")
    val content: String,
    @SerializedName("contact")
    val contact: String,
)

/** Sends the user's feedback to the server. */
interface FeedbackApi {
    @POST("v1/user/feedback")
    suspend fun sendFeedback(@Body req: FeedbackRequest): Result2<Response2<Any?>>
}
