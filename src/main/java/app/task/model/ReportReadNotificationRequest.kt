/*
 * Body for TaskApi.reportReadNotification: the same country and lang pair as the other requests,
 * plus the news_id of the notification article being reported.
 */
package app.task.model

import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory
import com.google.gson.annotations.JsonAdapter as b_2
import com.google.gson.annotations.SerializedName as d_2

@b_2(value = ExtReflectiveTypeAdapterFactory::class)
data class ReportReadNotificationRequest(
    @d_2("country") val country: String,
    @d_2("lang") val lang: String,
    @d_2("news_id") val newsId: String,
)
