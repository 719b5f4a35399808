package store

import com.tencent.mmkv.MMKV

/** What was rewarded on [day] (yyyy-MM-dd): the news whose reading earned a rewarded ad. */
class DailyRewardRecord(private val day: String) {
    private val store get() = MMKV.mmkvWithID("daily_reward_record")

    var rewardedNewsIds: Set<String>?
        get() = store.decodeStringSet("news_$day")
        set(value) {
            if (value == null) store.removeValueForKey("news_$day") else store.encode("news_$day", value)
        }
}
