/*
 * Success callback that casts its argument to ChapterText, reads the payment status for sourceUrl
 * and shows the chapter from offset 0 without a forced reload.
 */
package com.quadevik.livenews.story.reader.main

import com.quadevik.livenews.story.export.data.Chapter
import com.quadevik.livenews.story.export.data.ChapterText
import app.settings.PaymentStore

class ChapterTextLoader(
    val model: BookReaderModel,
    val chapter: Chapter,
    val sourceUrl: String,
) : Function1<Any?, Unit> {
    override fun invoke(v: Any?) {
        val vt = v as ChapterText
        val a = PaymentStore(sourceUrl).isPayed
        model.showChapterText(chapter, vt, 0, a, false)
    }
}
