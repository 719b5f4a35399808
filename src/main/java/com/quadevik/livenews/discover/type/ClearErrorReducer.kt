package com.quadevik.livenews.discover.type

import android.view.View
import com.fenmero.ads.admob.NativeAdManager
import com.quadevik.livenews.story.book.HomeState
import com.quadevik.livenews.feed.export.data.NewsTagType
import router.buildPostcard

/**
 * Callbacks of one argument by [kind]: 0 ends a request of the tags-by-type page without an error;
 * 4 releases the books home's ads when its view goes; 6 marks a message tab's next page as loading; 7 opens the topics of the tags-by-type page.
 */
class ClearErrorReducer(private val kind: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> (p1 as DiscoverTypeState).copy(isRequesting = false, isError = false)
        4 -> NativeAdManager.handleNativeAds("", "", "", (p1 as HomeState).nativeAds)
        6 -> (p1 as com.quadevik.livenews.user.message.MessageViewState).copy(isRequest = true)
        7 -> {
            p1 as View
            buildPostcard("/discover/type").withString("key_extra_type", NewsTagType.TagTypeTopic.tagType.toString()).navigation()
            Unit
        }
        else -> Unit
    }
}
