package settings

import com.fenmero.framework.frame.storage.mmkv.MMKVStorable
import com.fenmero.framework.frame.storage.mmkv.mmkvBoolean
import com.fenmero.framework.frame.storage.mmkv.mmkvInt
import com.fenmero.framework.frame.storage.mmkv.mmkvString
import com.fenmero.framework.frame.utils.TimeUtils

/** The reader's settings and the day's action counts, kept across starts. */
class UserSettings : MMKVStorable {
    override val id: String get() = "livenews.app"

    /** The article text size in percent of the normal size. */
    var fontSize by mmkvInt(100)

    /** Whether the reward dialog may show on an article. */
    var rewardDialogEnabled by mmkvBoolean(true)

    private var countsDay by mmkvString("")

    companion object {
        private val actions get() = com.tencent.mmkv.MMKV.mmkvWithID("user_actions")

        /** A new day starts the day's action counts at zero. */
        @JvmStatic
        fun refreshDailyState() {
            val settings = UserSettings()
            val today = TimeUtils.formatDate(System.currentTimeMillis())
            if (settings.countsDay == today) return
            actions.allKeys().forEach { actions.removeValueForKey(it) }
            settings.countsDay = today
        }

        /** Counts [action] for today. */
        @JvmStatic
        fun recordAction(action: String) {
            actions.encode(action, actions.decodeInt(action, 0) + 1)
        }
    }
}
