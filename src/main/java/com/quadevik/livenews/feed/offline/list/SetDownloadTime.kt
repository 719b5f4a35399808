/*
 * A reducer that copies the state with a new download time.
 */
package com.quadevik.livenews.feed.offline.list

class SetDownloadTime(private val time: Long) : Function1<OfflineState, OfflineState> {

    override fun invoke(state: OfflineState): OfflineState {
        return state.copy(downloadTime = time)
    }
}
