package app.converter

import com.fenmero.framework.frame.utils.JsonUtils
import com.quadevik.livenews.feed.export.data.NewsTag
import com.quadevik.livenews.feed.export.data.NewsTagListType

/** Room type conversions of the news tables. */
class NewsConverters {
    /** The tags stored as JSON text in `News.newsTag`; NULL or empty text gives null. */
    fun stringToIntList(value: String?): List<NewsTag>? =
        if (value.isNullOrEmpty()) null else JsonUtils.getInstance().fromJson(value, NewsTagListType().type)
}
