package feeditem

import com.quadevik.livenews.feed.export.data.DiffableItem
import com.quadevik.livenews.feed.export.data.NewsTag

/** The events block of the for-you list: the event tags it shows. */
data class ForYouEventsData(val list: List<NewsTag> = emptyList()) : DiffableItem {
    override val uniqueId: String get() = "for_you_events"

    override fun areItemsTheSame(newItem: DiffableItem) = newItem is ForYouEventsData

    override fun areContentsTheSame(newItem: DiffableItem) = newItem == this
}
