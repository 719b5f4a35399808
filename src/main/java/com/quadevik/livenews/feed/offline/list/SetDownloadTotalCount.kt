/*
 * Sets the download total and marks downloading as started, both in one state copy.
 */
package com.quadevik.livenews.feed.offline.list

class SetDownloadTotalCount(private val total: Int) : Function1<OfflineState, OfflineState> {

    override fun invoke(state: OfflineState): OfflineState {
        return state.copy(downloadTotalCount = total, isStartDowning = true)
    }
}
