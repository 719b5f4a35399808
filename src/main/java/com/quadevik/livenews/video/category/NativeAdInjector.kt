/*
 * Appends the newest native ad to the end of a pending feed list, in place. This happens only when
 * there are more ads than limitLength, over 3 ads and over 25 items, and no ad sits in the last
 * five slots.
 */
package com.quadevik.livenews.video.category

import bookitem.NativeAdItem
import diff.ItemDiffable

class NativeAdInjector(
    private val limitLength: Int, private val localList: ArrayList<ItemDiffable>
) : (VideoCategoryState) -> Unit {
    override fun invoke(state: VideoCategoryState) {
        val adSize = state.nativeAds.size
        val listSize = state.nativeAds.size - limitLength
        localList.size
        val needExactlyNumber = listSize > 0 && localList.size > 25
        if (needExactlyNumber && adSize > 3) {
            val nativeAd = state.nativeAds.lastOrNull()
            if (nativeAd != null) {
                // Append an ad only when the last ad is more than 5 items back
                val lastIndex = localList.indexOfLast { it is NativeAdItem }
                // With 30 items and the last ad at index 22, 30 - 22 = 8 passes; with no ad,
                // indexOfLast gives -1.
                if (localList.size - lastIndex > 5) {
                    localList.add(NativeAdItem(nativeAd))
                }
            }
        }
    }
}
