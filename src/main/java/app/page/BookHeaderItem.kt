package app.page

import com.quadevik.livenews.story.export.data.BookStory

/** The page-by-page reader's first row: the book's title, author and category (PageHeaderAdapter). */
data class BookHeaderItem(val book: BookStory)
