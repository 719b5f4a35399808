/*
 * Payload decoded from readTask, holding a login flag, an ad key, reading minutes, coin totals and
 * the task list. Every field is a var, yet only taskList is public. The rest are reachable only
 * through serialization and the data class's equals, hashCode and toString.
 */
package app.news.api

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class NewsReadingTask(
        @SerializedName("is_login") private var isLogin: Boolean,
        @SerializedName("ad_key") private var adKey: Int,
        @SerializedName("reading_min") private var readingMin: Int,
        @SerializedName("reward_coins") private var rewardCoins: Int,
        @SerializedName("today_max_reward_coins") private var todayMaxRewardCoins: Int,
        @SerializedName("task_list") var taskList: List<ReadingTaskItem>
)
