package com.quadevik.livenews.feed.category

import com.quadevik.livenews.feed.export.data.NewsTagType
import router.buildPostcard

/** Clicks by [kind]. Kind 7: the events block's "more" opens the events by type. */
class l_2(private val kind: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            7 -> buildPostcard("/discover/type").withString("key_extra_type", NewsTagType.TagTypeEvent.tagType.toString()).navigation()
        }
        return Unit
    }
}
