/*
 * Acts as a reducer wherever a state-to-state function is needed. The constructor used fixes the
 * branch, and invoke returns a copied state with the held list applied.
 */
package com.quadevik.livenews.payment.payout

import com.quadevik.livenews.payment.data.PhoneBean
import com.quadevik.livenews.video.detail.VideoDetailState
import com.quadevik.livenews.video.export.data.Video

class PayoutStateUpdater : Function1<Any?, Any?> {
    val type: Int
    val list: List<*>

    constructor(list: List<*>) {
        type = 0
        this.list = list
    }

    constructor(list: List<*>, marker: Int) {
        type = 1
        this.list = list
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? {
        when (type) {
            0 -> {
                val state = p1 as PayoutState
                // Replaces phones outright; the cast is unchecked, so wrong element types surface
                // only when the list is read.
                return state.copy(phones = list as List<PhoneBean>)
            }
            else -> {
                val state = p1 as VideoDetailState
                // New videos go after the existing ones: 3 held plus 2 given yield 5.
                val videos = state.relatedVideos.toMutableList()
                videos.addAll(list as List<Video>)
                videos.size
                return state.copy(relatedVideos = videos.toList())
            }
        }
    }
}
