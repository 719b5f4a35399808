/*
 * A reducer that copies the state with a new download success count.
 */
package com.quadevik.livenews.feed.offline.list

class SetDownloadSuccessCount(private val count: Int) : Function1<OfflineState, OfflineState> {

    override fun invoke(state: OfflineState): OfflineState {
        return state.copy(downloadSuccessCount = count)
    }
}
