/*
 * Produces a device identifier once per provider. It reuses the id held in DeviceStorage, or else
 * hashes the Android ID, a serial number, the model, total memory and a fixed suffix. If no
 * hashable identifier is found, it falls back to a hash of a random UUID, and it writes the result
 * back to DeviceStorage.
 */
package app.device.id

import android.app.ActivityManager
import android.content.Context
import android.os.Build
import android.provider.Settings
import com.fenmero.framework.frame.utils.AppUtils
import com.fenmero.framework.frame.utils.UrlHashUtils
import storage.DeviceStorage
import java.util.UUID

class DeviceIdProvider {
    /**
     * Only -1 triggers a memory lookup during id generation; any other value, including the
     * default 0, goes into the hash as is.
     */
    var totalMemory: Long = 0
    private var androidId: String? = null
    private var serialNumber: String? = null
    private var deviceId: String? = null
    fun getDeviceId(): String? {

        // A cached id skips all later lookups on this instance.
        if (deviceId == null) {
            if (!DeviceStorage().storedDeviceId.isNullOrEmpty()) {
                deviceId = DeviceStorage().storedDeviceId
            } else {
                if (androidId == null) {
                    androidId = Settings.System.getString(AppUtils.getContext().contentResolver, Settings.Secure.ANDROID_ID)
                }

                val androidId1 = androidId ?: ""

                //获取设备的SerialNumber
                if (serialNumber == null) {
                    // System properties are probed by reflection in this order, each empty result
                    // moving on to the next, then Build.SERIAL is tried, and Build.UNKNOWN is
                    // stored as null. Any exception leaves serialNumber null, so the serial part
                    // of the hash is empty.
                    try {
                        val c = Class.forName("android.os.SystemProperties")
                        val get = c.getMethod("get", String::class.java)
                        var sn = get.invoke(c, "gsm.sn1") as? String
                        if (sn.isNullOrEmpty()) sn = ""

                        if (sn == "") {
                            sn = get.invoke(c, "ril.serialnumber") as? String
                            if (sn.isNullOrEmpty()) sn = ""
                        }

                        if (sn == "") {
                            sn = get.invoke(c, "ro.serialno") as? String
                            if (sn.isNullOrEmpty()) sn = ""
                        }

                        if (sn == "") {
                            sn = get.invoke(c, "sys.serialnumber") as? String
                            if (sn.isNullOrEmpty()) sn = ""
                        }
                        if (sn == "") {
                            sn = Build.SERIAL
                        }
                        if (sn == Build.UNKNOWN) {
                            sn = null
                        }
                        serialNumber = sn
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                val serialNumber1 = serialNumber ?: ""

                val model = Build.MODEL

                if (totalMemory == -1L) {
                    val mi = ActivityManager.MemoryInfo()
                    val activityManager = AppUtils.getContext().getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
                    activityManager.getMemoryInfo(mi)
                    totalMemory = mi.totalMem
                }
                val totalMemorySize = totalMemory
                var sid: String? = null
                // The stable hash needs at least one of the Android ID or the serial. With both
                // empty, the id comes from a random UUID and the current time, so it differs on
                // each generation and only stays stable through DeviceStorage.
                if (androidId1.isNotEmpty() || serialNumber1.isNotEmpty()) {
                    sid =
                        UrlHashUtils.hash(androidId1 + serialNumber1 + model + totalMemorySize + "com.quadevik.livenews")
                }
                deviceId = sid
                if (sid.isNullOrEmpty())
                    deviceId = UrlHashUtils.hash(UUID.randomUUID().toString() + model + System.currentTimeMillis() + "com.quadevik.livenews")
                DeviceStorage().storedDeviceId = deviceId ?: ""
            }
        }
        return deviceId
    }
}
