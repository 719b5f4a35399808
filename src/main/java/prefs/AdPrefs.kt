package prefs

import app.prefs.AppPrefs
import com.fenmero.framework.frame.storage.mmkv.MMKVStorable
import com.fenmero.framework.frame.storage.mmkv.mmkvBoolean
import com.fenmero.framework.frame.storage.mmkv.mmkvFloat
import com.fenmero.framework.frame.storage.mmkv.mmkvInt
import com.fenmero.framework.frame.storage.mmkv.mmkvLong
import com.fenmero.global.remoteconfig.AdConfigModel

/**
 * Ad and prompt state kept in the app store: paid ad revenue, the user's engagement score that
 * opens the extra ad slots, one-time prompt flags, dark mode and the step-reset time.
 */
class AdPrefs : MMKVStorable {
    override val id: String
        get() = "livenews.app"

    var shortcutRequested by mmkvBoolean(false)
    var fiveStarPrompted by mmkvBoolean(false)
    var interestDialogShown by mmkvBoolean(false)

    /** 1 auto, 2 follow the system, 3 on, 4 off. */
    private var darkModeOption by mmkvInt(2)

    /** When the list step indexes were last reset to the first step, in ms; 0 means never. */
    var lastResetTime by mmkvLong(0L)

    /** Paid ad revenue in USD micros, summed over all ads. */
    var revenue by mmkvLong(0L)

    /** Content views and engaged plays so far; each extra ad slot opens at its own threshold. */
    private var engagementScore by mmkvFloat(0f)

    fun getDarkMode(): Int = darkModeOption

    fun setDarkMode(option: Int) {
        darkModeOption = option
    }

    fun saveResetTime(time: Long) {
        lastResetTime = time
    }

    fun getRevenueMicros(): Long = revenue

    fun setRevenueMicros(micros: Long) {
        revenue = micros
    }

    fun getAdRevenueMicros(): Long = revenue

    fun totalAdValueMicros(): Long = revenue

    /** The lowercase code of the country the user chose, as the per-country ad maps key it. */
    fun countryCode(): String = AppPrefs().countryLangConfig.country.lowercase()

    fun getCountry(): String = countryCode()

    /** Counts one view of a content list page, e.g. "news_list". */
    fun record(scene: String) {
        engagementScore += 1f
    }

    fun isFeatureEnabled(slot: String): Boolean = isEnabled(slot)

    companion object {
        val instance: AdPrefs
            get() = AdPrefs()

        val prefs: AdPrefs
            get() = AdPrefs()

        /** Counts one engaged play (a video watched to a half or to the end). */
        fun markEngaged() {
            AdPrefs().engagementScore += 1f
        }

        /** Whether the extra ad slot (e.g. "news_list_more") is open: the score reached its threshold. */
        fun isEnabled(slot: String): Boolean = AdPrefs().engagementScore >= threshold(slot)

        fun isAdEnabled(slot: String): Boolean = isEnabled(slot)

        private fun threshold(slot: String): Float = when (slot) {
            "news_list_head" -> AdConfigModel.newsListHeadThreshold
            "video_list_head" -> AdConfigModel.videoListHeadThreshold
            "news_list_more" -> AdConfigModel.newsListMoreThreshold
            "video_list_more" -> AdConfigModel.videoListMoreThreshold
            "news_detail_related" -> AdConfigModel.newsDetailRelatedThreshold
            "video_detail_related" -> AdConfigModel.videoDetailRelatedThreshold
            else -> 0f
        }
    }
}
