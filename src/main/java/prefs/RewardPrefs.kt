package prefs

import com.fenmero.framework.frame.storage.mmkv.MMKVStorable
import com.fenmero.framework.frame.storage.mmkv.mmkvLong

class RewardPrefs : MMKVStorable {
    override val id: String
        get() = "livenews.app"

    /** When the reward dialog was last shown, in ms; 0 until it is shown. */
    var lastRewardDialogTime by mmkvLong(0L)
}
