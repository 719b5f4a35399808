/*
 * Gson-mapped response for the discover index page, bundling six sections, each read from its own
 * JSON key: trending news, hot keywords, top media, topics, events and persons. The trending
 * section is DiscoverTrendingNews from this package, which is also a DiffableItem, and its diff
 * checks treat two instances as having equal content when their list sizes and rec_id values
 * match.
 */
package discover

import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory
import com.quadevik.livenews.discover.export.data.DiscoverHotKeywords
import com.quadevik.livenews.discover.export.data.DiscoverTopEvents
import com.quadevik.livenews.discover.export.data.DiscoverTopMedias
import com.quadevik.livenews.discover.export.data.DiscoverTopPersons
import com.quadevik.livenews.discover.export.data.DiscoverTopTopics
import com.google.gson.annotations.JsonAdapter as b_2
import com.google.gson.annotations.SerializedName as d_2

@b_2(ExtReflectiveTypeAdapterFactory::class)
data class DiscoverIndexResult(
    //发现-热门
    @d_2("trending_news")
    val trendingNews: DiscoverTrendingNews,
    //发现-热门关键字
    @d_2("hot_keywords")
    val hotKeywords: DiscoverHotKeywords,
    //发现-平台
    @d_2("top_medias")
    val topMedias: DiscoverTopMedias,
    //发现-活跃话题
    @d_2("top_topics")
    val topTopics: DiscoverTopTopics,
    //发现-活跃事件
    @d_2("top_events")
    val topEvents: DiscoverTopEvents,
    //发现-活跃人物
    @d_2("top_persons")
    val topPersons: DiscoverTopPersons,
)
