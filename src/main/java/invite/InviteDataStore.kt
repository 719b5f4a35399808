package invite

import com.fenmero.framework.frame.storage.mmkv.MMKVOwner
import com.tencent.mmkv.MMKV

/**
 * The deferred link the app was installed or opened with: its [getType] (e.g. "invite") and its
 * [getData] (e.g. the inviter's code), sent along with the first sign-in.
 */
class InviteDataStore : MMKVOwner("invite") {
    fun getType(): String = MMKV.mmkvWithID(id).decodeString("type", "") ?: ""

    fun getData(): String? = MMKV.mmkvWithID(id).decodeString("data", null)
}
