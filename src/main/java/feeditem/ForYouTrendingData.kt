package feeditem

import com.google.android.gms.ads.nativead.NativeAd
import com.quadevik.livenews.feed.export.data.DiffableItem
import com.quadevik.livenews.feed.export.data.News

/** The "trending now" strip of the for-you list: its news, and the ads shown among them. */
data class ForYouTrendingData(
    val newsList: List<News>? = null,
    val adList: List<NativeAd> = emptyList()
) : DiffableItem {
    override val uniqueId: String get() = "for_you_trending"

    override fun areItemsTheSame(newItem: DiffableItem) = newItem is ForYouTrendingData

    override fun areContentsTheSame(newItem: DiffableItem) = newItem == this
}
