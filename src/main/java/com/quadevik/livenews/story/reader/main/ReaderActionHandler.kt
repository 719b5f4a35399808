/*
 * Shared callback whose meaning depends on actionType: 0 shows a loaded chapter, and any other
 * value forwards a video click. target, payload, holder and arg are cast to the types each branch
 * expects, so a mismatch throws ClassCastException.
 */
package com.quadevik.livenews.story.reader.main

import android.os.Parcelable
import android.view.View
import com.quadevik.livenews.story.export.data.Chapter
import com.quadevik.livenews.story.export.data.ChapterText
import com.quadevik.livenews.video.export.data.Video
import app.settings.PaymentStore
import viewholder.BindingViewHolder
import videofeed.VideoFeedCallback as VideoFeed

class ReaderActionHandler(
    val target: Any,
    val payload: Parcelable,
    val holder: Any,
    val actionType: Int,
) : Function1<Any?, Unit> {
    override fun invoke(arg: Any?) {
        when (actionType) {
            0 -> {
                // holder is the book id used for the payment lookup, and the chapter opens at
                // offset 0.
                val vt = arg as ChapterText
                val payed = PaymentStore(holder as String).isPayed
                (target as BookReaderModel).showChapterText(payload as Chapter, vt, 0, payed, false)
            }
            else -> {
                val view = arg as View
                val ctrl = (target as VideoFeed).listener
                // The reported position is the holder's bindingAdapterPosition at the time of the
                // call.
                ctrl.onVideoClicked(payload as Video, holder.let { h -> (h as BindingViewHolder<*>).bindingAdapterPosition })
            }
        }
    }
}
