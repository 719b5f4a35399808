package com.quadevik.livenews.discover.weather

import com.quadevik.livenews.feed.export.data.NewsTag
import com.quadevik.livenews.feed.export.data.NewsTagType
import router.buildPostcard

/**
 * The Discover clicks by [action]: the weather button opens the weather page, the persons block's
 * "more" the persons by type, a person's tile the page of its tag ([item]).
 */
class DiscoverAction(private val action: Int, private val item: Any? = null) : (Any?) -> Any? {

    companion object {
        const val ACTION_MORE_TOP_PERSONS = 2
        const val ACTION_WEATHER = 4
        const val ACTION_NEWS_TAG_CLICK = 5
    }

    override fun invoke(p1: Any?): Any? {
        when (action) {
            ACTION_MORE_TOP_PERSONS -> buildPostcard("/discover/type")
                .withString("key_extra_type", NewsTagType.TagTypePerson.tagType.toString()).navigation()
            ACTION_WEATHER -> buildPostcard("/discover/weather").navigation()
            ACTION_NEWS_TAG_CLICK -> buildPostcard("/discover/detail").withParcelable("extra_tag", item as NewsTag).navigation()
        }
        return Unit
    }
}
