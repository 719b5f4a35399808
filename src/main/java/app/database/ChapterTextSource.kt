/*
 * Declares saving chapter text and reading it back by bookId and chapterId.
 */
package app.database

import com.quadevik.livenews.story.export.data.ChapterText

interface ChapterTextSource {
    fun saveChapterText(text: ChapterText)

    fun getChapterText(bookId: String, chapterId: String): ChapterText?

}
