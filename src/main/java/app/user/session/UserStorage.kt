/*
 * Holds user fields as properties backed by mmkv delegates under the id livenews.app. Each starts
 * from the value given to its delegate: 0, an empty string, null or false.
 */
package app.user.session

import com.fenmero.framework.frame.storage.mmkv.MMKVStorable
import com.fenmero.framework.frame.storage.mmkv.mmkvBoolean as mmkvBool
import com.fenmero.framework.frame.storage.mmkv.mmkvLong
import com.fenmero.framework.frame.storage.mmkv.mmkvString

class UserStorage : MMKVStorable {

    override val id: String get() {
        return "livenews.app"
    }

    // User Information
    var uid: Long by mmkvLong(0L)
    var name: String by mmkvString("")
    /**
     * Unlike name, avatarUrl may be null.
     */
    var avatarUrl: String? by mmkvString(null)

    // User Status
    var needToComplete: Boolean by mmkvBool(false)

    // User Login Type
    var loginType: String by mmkvString("")

    // User Login State
    var isGuestLogin: Boolean by mmkvBool(false)
}
