package app.task.model

import ya.b_2
import ya.d_2
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

/**
 * Sent as the body of both fetchShareArticles and fetchNotifications.
 */
@b_2(ExtReflectiveTypeAdapterFactory::class)
data class GetShareArticleRequest(
    @d_2("country") val country: String,
    @d_2("lang") val lang: String,
)
