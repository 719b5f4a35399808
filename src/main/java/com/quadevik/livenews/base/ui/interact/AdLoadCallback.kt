package com.quadevik.livenews.base.ui.interact

import com.google.android.gms.ads.nativead.NativeAd
import com.quadevik.livenews.video.category.VideoViewModel

/**
 * Native ads that arrived, selected by kind. Kind 1 (the video list's, from app/feed/ui/VideoLoadAction
 * kind 1): the ads join those held (none with the request's reset), an answer short of the count asked
 * for ends the requests ([VideoViewModel.hasMoreAds]), and the load is finished.
 */
class AdLoadCallback(
    private val kind: Int,
    private val target: Any?,
    private val argument: Any?,
) : (List<NativeAd>) -> Unit {
    override fun invoke(ads: List<NativeAd>) {
        when (kind) {
            1 -> {
                val params = target as VideoViewModel.LoadState
                val viewModel = argument as VideoViewModel
                com.airbnb.mvrx.withState(viewModel) { state ->
                    val held = if (params.reset) emptyList() else state.nativeAds
                    viewModel.hasMoreAds = held.size + ads.size >= params.count
                    if (ads.isNotEmpty()) viewModel.reduce { copy(nativeAds = held + ads) }
                    viewModel.finishAdLoad()
                }
            }
        }
    }
}
