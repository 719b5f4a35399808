package storage

import com.fenmero.framework.frame.storage.mmkv.MMKVStorable
import com.fenmero.framework.frame.storage.mmkv.mmkvString

/** Keeps the device id once it is made, so it stays the same across launches. */
class DeviceStorage : MMKVStorable {
    var storedDeviceId: String by mmkvString()

    override val id: String
        get() = "livenews.device"
}
