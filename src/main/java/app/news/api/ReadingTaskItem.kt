/*
 * One entry of NewsReadingTask.taskList, pairing reading minutes with reward coins and a
 * completion flag. All three are public vars, so a caller can update an entry in place.
 */
package app.news.api

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class ReadingTaskItem(
    /**
     * 奖励金币数量
     */
    @SerializedName("reward_coins") var rewardCoins: Int,
    /**
     * 阅读分钟
     */
    @SerializedName("reading_min") var readingMin: Int,
    /**
     * 是否完成
     */
    @SerializedName("has_complete") var hasComplete: Boolean
)
