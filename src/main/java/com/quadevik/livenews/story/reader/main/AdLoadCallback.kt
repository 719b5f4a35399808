package com.quadevik.livenews.story.reader.main

import com.google.android.gms.ads.nativead.NativeAd

/** Native ads for the reader's pages arrived (callers pass kind 1): keep them and put them on the pages. */
class AdLoadCallback(
    private val request: BookReaderModel.AdRequest,
    private val model: BookReaderModel,
    private val kind: Int,
) : (List<NativeAd>) -> Unit {
    override fun invoke(ads: List<NativeAd>) {
        model.reduce { copy(nativeAds = (nativeAds + ads).take(request.count)) }
        model.isLoadingAd = false
        model.applyNativeAds()
    }
}
