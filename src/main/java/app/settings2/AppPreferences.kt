/*
 * Keeps app settings in MMKV storage through delegated string properties under the id
 * "livenews.app". Each property reads as an empty string until it is written.
 */
package app.settings2

import com.fenmero.framework.frame.storage.mmkv.MMKVStorable
import com.fenmero.framework.frame.storage.mmkv.mmkvLong
import com.fenmero.framework.frame.storage.mmkv.mmkvString

class AppPreferences : MMKVStorable {
    override val id: String
        get() = "livenews.app"

    var localProducts: String by mmkvString("")

    var localBindPhones: String by mmkvString("")

    init {
        // firstRegDialog preference; its delegate is created but not kept
        mmkvLong(0L)
    }
}
