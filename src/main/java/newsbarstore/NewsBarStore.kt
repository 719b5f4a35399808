package newsbarstore

import com.fenmero.framework.frame.utils.JsonUtils
import com.quadevik.livenews.feed.export.data.NewsNotifyItem
import com.tencent.mmkv.MMKV

/**
 * The news the news bar shows, kept across launches, and when one was last put there. Until a news
 * is set, [currentItem] is the placeholder with id "10000", which asks for a refresh.
 */
class NewsBarStore {
    private val kv: MMKV by lazy { MMKV.mmkvWithID("news_bar") }

    val currentItem: NewsNotifyItem
        get() = kv.decodeString(KEY_ITEM, null)
            ?.let { runCatching { JsonUtils.getInstance().fromJson(NewsNotifyItem::class.java, it) }.getOrNull() }
            ?: NewsNotifyItem(newsId = PLACEHOLDER_ID)

    /** When a news was last put in the bar, 0 if never. */
    val lastShowTime: Long get() = kv.decodeLong(KEY_SHOW_TIME, 0L)

    fun updateItem(item: NewsNotifyItem) {
        kv.encode(KEY_ITEM, JsonUtils.getInstance().toJson(item))
        kv.encode(KEY_SHOW_TIME, System.currentTimeMillis())
    }

    private companion object {
        const val PLACEHOLDER_ID = "10000"
        const val KEY_ITEM = "current_item"
        const val KEY_SHOW_TIME = "last_show_time"
    }
}
