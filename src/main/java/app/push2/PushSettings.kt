/*
 * Holds push settings as properties backed by the MMKV store named "push", each read and written
 * through its delegate.
 */
package app.push2

import com.fenmero.framework.frame.storage.mmkv.MMKVOwner
import com.fenmero.framework.frame.storage.mmkv.mmkvInt
import com.fenmero.framework.frame.storage.mmkv.mmkvLong
import com.fenmero.framework.frame.storage.mmkv.mmkvString

class PushSettings : MMKVOwner("push") {

    var latestDisplayTime: Long by mmkvLong(0)

    var lastReportFcmToken: Long by mmkvLong(0)

    var lastReportFcmTokenStatus: Int by mmkvInt(0)

    /**
     * Times are kept as "HH:mm:ss" strings, with the default end written as 24:00:00.
     */
    var pushStartTime: String by mmkvString("06:00:00")

    var pushEndTime: String by mmkvString("24:00:00")

}
