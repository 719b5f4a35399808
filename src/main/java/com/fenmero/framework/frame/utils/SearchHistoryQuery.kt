package com.fenmero.framework.frame.utils

import android.view.View
import com.quadevik.livenews.discover.detail.TagDetailState
import com.quadevik.livenews.feed.export.data.NewsTagType
import router.buildPostcard

/**
 * Callbacks of one argument by [kind]: 1 starts a load of a tag's news (the tag detail's state);
 * 8 opens the hot keywords of the tags-by-type page.
 */
class SearchHistoryQuery(private val kind: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? = when (kind) {
        1 -> (p1 as TagDetailState).copy(isRequesting = true, isError = false)
        8 -> {
            p1 as View
            buildPostcard("/discover/type").withString("key_extra_type", NewsTagType.TagTypeKeyword.tagType.toString()).navigation()
            Unit
        }
        else -> Unit
    }
}
