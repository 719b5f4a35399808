/*
 * A reducer that copies the state with the Wi-Fi auto-download switch set.
 */
package com.quadevik.livenews.feed.offline.list

class SetWifiAutoDownload(private val wifiAutoDownload: Boolean) : Function1<OfflineState, OfflineState> {

    override fun invoke(state: OfflineState): OfflineState {
        return state.copy(isWifiAutoDownload = wifiAutoDownload)
    }
}
