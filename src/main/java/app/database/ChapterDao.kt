/*
 * Declares the chapter storage operations: inserting and deleting chapters in batches, plus
 * lookups keyed by bookId.
 */
package app.database

import com.quadevik.livenews.story.export.data.Chapter

interface ChapterDao {
    fun insertChapters(items: List<Chapter>)

    fun deleteChapters(items: ArrayList<Chapter>)

    fun getChapters(bookId: String): List<Chapter>?

    fun getChapter(bookId: String): Chapter?
}
