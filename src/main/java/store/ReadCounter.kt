package store

import com.fenmero.framework.frame.storage.mmkv.MMKVStorable
import com.fenmero.framework.frame.storage.mmkv.mmkvInt

/** How many times an article was opened, kept across starts. */
class ReadCounter : MMKVStorable {
    override val id: String get() = "livenews.app"

    var detailOpenCount by mmkvInt(0)
}
