/*
 * Shows related books as a vertical list with one SimilarStoryAdapter row per BookStory; setBooks
 * swaps in a new list.
 */
package com.quadevik.livenews.story.reader.main.view
import adapter.register

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.feed.ui.SimilarStoryAdapter
import com.drakeet.multitype.MultiTypeAdapter
import com.quadevik.livenews.story.export.data.BookStory

/** The list of related books at the end of a book, one row each (SimilarStoryAdapter). */
class SimilarStoryView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : RecyclerView(context, attrs) {
    /**
     * Only BookStory is registered, so every item passed to setBooks must be a BookStory.
     */
    private val booksAdapter = MultiTypeAdapter().apply { register(BookStory::class.java, SimilarStoryAdapter()) }

    init {
        layoutManager = LinearLayoutManager(context)
        adapter = booksAdapter
    }

    fun setBooks(books: List<BookStory>) {
        // Each call replaces the whole list and redraws every row, with no diffing against the
        // previous books.
        booksAdapter.items = books
        booksAdapter.notifyDataSetChanged()
    }
}
