package app.push

import com.fenmero.framework.frame.storage.mmkv.MMKVStorable
import com.fenmero.framework.frame.storage.mmkv.mmkvBoolean
import com.fenmero.framework.frame.storage.mmkv.mmkvInt

class PushSettings : MMKVStorable {


    /**
     * Every instance returns this same fixed id, so separately created PushSettings objects share
     * one set of stored switches.
     */
    override val id: String
        get() = "livenews.app"

    // 是否接收订阅推送
    var switchSubscribePush by mmkvBoolean(true)

    // 是否允许提示横幅
    var switchNewsBar by mmkvBoolean(true)

    // 是否允许声音和震动
    var switchSoundAndVibration by mmkvBoolean(true)

    // 广播消息接收频率
    var pushFrequency by mmkvInt(2)

    // 系统推送开关
    var switchSystemPush by mmkvBoolean(true)

    /** Set once the notification-permission prompt has been answered, so it shows only on a first start. */
    var permissionRequested by mmkvBoolean(false)

    fun markRequested() {
        permissionRequested = true
    }


}
