/*
 * Shares one DeviceIdProvider; totalMemory -1 makes it query device memory.
 */
package app.device.id

object DeviceIdHolder {

    val instance: DeviceIdProvider = DeviceIdProvider().apply {
        totalMemory = -1L
    }
}
