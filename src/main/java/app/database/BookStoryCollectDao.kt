/*
 * Contract to fetch a BookStoryCollect by book id, or to save one.
 */
package app.database

import com.quadevik.livenews.story.export.data.BookStoryCollect

interface BookStoryCollectDao {

    fun findByBookId(bookId: String): BookStoryCollect?

    fun save(data: BookStoryCollect)
}
