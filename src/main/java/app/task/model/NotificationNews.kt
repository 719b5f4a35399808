/*
 * One item of the list returned by TaskApi.fetchNotifications, holding the article id, its title
 * and an imgs string that may be null.
 */
package app.task.model

import com.google.gson.annotations.JsonAdapter as b_2
import com.google.gson.annotations.SerializedName as d_2
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

@b_2(value = ExtReflectiveTypeAdapterFactory::class)
data class NotificationNews(
    @d_2("news_id") val newsId: String,
    @d_2("title") val title: String,
    @d_2("imgs") val imgs: String?,
)
