/*
 * Declares how to insert and update a BookStoryHistory and how to find a BookStory by id.
 */
package app.database

import com.quadevik.livenews.story.export.data.BookStory
import com.quadevik.livenews.story.export.data.BookStoryHistory

interface BookStoryHistoryDao {

    fun insert(bookStoryHistory: BookStoryHistory)

    fun update(bookStoryHistory: BookStoryHistory)

    fun getBookById(bookId: String): BookStory?
}
