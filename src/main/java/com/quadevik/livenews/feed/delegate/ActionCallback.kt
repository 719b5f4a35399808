package com.quadevik.livenews.feed.delegate

import com.quadevik.livenews.feed.export.data.News
import com.quadevik.livenews.feed.export.data.NewsTag
import com.quadevik.livenews.story.export.data.Chapter
import com.quadevik.livenews.story.export.data.ChapterText
import com.quadevik.livenews.story.reader.main.BookReaderModel
import app.newsfeed.NewsActionListener
import app.settings.PaymentStore
import viewholder.BindingViewHolder

/**
 * The meaning of each field depends on kind. Kind 0 is a tag click from BigImageNewsDelegate, and
 * kind 1 delivers chapter text to BookReaderModel with holder as the PaymentStore key string. Any
 * other kind is a ShareHandler share click. Fields that do not match the kind make the casts
 * throw.
 * Built without the ShareHandler kind: its class is not in the build yet.
 */
class ActionCallback(
    private val owner: Any,
    private val kind: Int,
    private val news: Any,
    private val holder: Any
) :
    Function1<Any?, Unit> {

    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                val tag = p1 as NewsTag
                val listener = (owner as BigImageNewsDelegate).listener
                (holder as BindingViewHolder<*>).bindingAdapterPosition
                (listener as NewsActionListener).onTagClicked(news as News, tag)
            }
            1 -> {
                val remoteChapterText = p1 as ChapterText
                // Paid state is read when the chapter text arrives, not when it was requested.
                val isPaid = PaymentStore(holder as String).isPayed
                (owner as BookReaderModel).showChapterText(
                    news as Chapter,
                    remoteChapterText,
                    0,
                    isPaid,
                    false
                )
            }
        }
    }
}
