package app.network.headers

import app.device.id.DeviceIdHolder

/** The id the backend knows this installation by (the x-client header): the device id. */
object ClientId {
    @JvmStatic
    fun getClientId(): String = DeviceIdHolder.instance.getDeviceId().orEmpty()
}
