/*
 * Keeps one integer, default 0, in the MMKV store named by id.
 */
package app.push2

import com.fenmero.framework.frame.storage.mmkv.MMKVOwner
import com.fenmero.framework.frame.storage.mmkv.mmkvInt

class PushDisplayStore(id: String) : MMKVOwner(id) {

    private var todayPushDisplayCount: Int by mmkvInt(0)
}
