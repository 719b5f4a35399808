package app.page

import com.quadevik.livenews.story.export.data.BookStory
import item.ReaderItem

/** The reader's last row, after the end of the book: the books related to it. */
data class SimilarBooksItem(val books: List<BookStory>) : ReaderItem {
    override val key: String get() = "similar_books"
}
