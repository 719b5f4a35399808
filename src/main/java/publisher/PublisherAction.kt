package publisher

import android.view.View
import com.quadevik.livenews.discover.detail.TagDetailEffect
import com.quadevik.livenews.feed.export.data.News
import com.quadevik.livenews.feed.export.data.NewsTag
import com.quadevik.livenews.feed.export.data.NewsTagType

/** Kind 5: a click on an article's publisher opens the publisher's page. */
class PublisherAction(private val news: News, private val kind: Int) : (View) -> Unit {
    override fun invoke(view: View) {
        val publisher = news.publisher ?: return
        when (kind) {
            5 -> TagDetailEffect(1, publisherTag(publisher)).invoke(view)
        }
    }

    companion object {
        /** The publisher as the tag that its page shows. */
        @JvmStatic
        fun publisherTag(publisher: com.quadevik.livenews.feed.export.data.Publisher) = NewsTag(
            publisher.mediaId, publisher.name, NewsTagType.TagTypeMedia.tagType, publisher.logo, publisher.desc,
            publisher.followStatus, 0, 0, 0,
        )
    }
}
