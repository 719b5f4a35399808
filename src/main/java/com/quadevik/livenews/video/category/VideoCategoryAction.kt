/*
 * Sealed set of requests dispatched to the video category view model; the data classes carry their
 * parameters, while Report defines its equality by hand.
 */
package com.quadevik.livenews.video.category

import com.quadevik.livenews.base.local.data.CountryLangEntity

sealed class VideoCategoryAction {
    data object GetVideoCategory : VideoCategoryAction()
    data class GetVideoCategoryByRegion(val `item`: CountryLangEntity) : VideoCategoryAction()
    data class GetFeedVideoList(
        val nextId: String,
        val category: String,
        val page: Int,
        val manual: Boolean
    ) : VideoCategoryAction()

    data object UpdateFeedVideoList : VideoCategoryAction()
    data class GetNativeAds(val size: Int, val refresh: Boolean) : VideoCategoryAction()

    class Report : VideoCategoryAction() {
        /**
         * Any two Report instances compare equal, and since hashCode throws, a Report can't be a
         * HashSet element or HashMap key.
         */
        override fun equals(other: Any?): Boolean = this === other || other is Report

        // Hashing is not supported for this action
        override fun hashCode(): Int = throw NullPointerException()

        override fun toString(): String = "Report(recId=null, video=null)"
    }

}
