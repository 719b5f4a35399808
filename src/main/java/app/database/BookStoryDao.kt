/*
 * Declares inserting a book story and fetching one, or null, by book id.
 */
package app.database

import com.quadevik.livenews.story.export.data.BookStory

interface BookStoryDao {

    fun insert(bookStory: BookStory)

    fun getBookStory(bookId: String): BookStory?
}
