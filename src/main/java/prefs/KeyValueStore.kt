package prefs

import com.fenmero.framework.frame.storage.mmkv.MMKVOwner
import com.fenmero.framework.frame.storage.mmkv.mmkvBoolean
import com.tencent.mmkv.MMKV

/** Flags kept per key, e.g. per locale or per task: each id is its own store. */
class KeyValueStore(id: String) : MMKVOwner(id) {

    var swipeLeftOnTopStoryShown by mmkvBoolean(false)

    /** Null until first written. */
    var rewards: Set<String>?
        get() = MMKV.mmkvWithID(id).decodeStringSet("rewards")
        set(value) {
            MMKV.mmkvWithID(id).encode("rewards", value)
        }
}
