package com.quadevik.livenews.story.reader.main

import androidx.recyclerview.widget.LinearLayoutManager
import app.page.SimilarBooksItem
import com.quadevik.livenews.feed.favorites.FavoritesLoadAction
import item.Content
import item.ReaderExtraItem
import item.ReaderItem
import page.StoryPage

/**
 * Turns the laid-out pages into the reader's rows: each page, then, below the page, the locked
 * notice (on the one locked page shown) and the page's ad. When [position] is set (a chapter was
 * opened) the list then scrolls to that page. After the end of the book come the related books.
 * The chapter opened counts for the reading progress that is reported (FavoritesLoadAction's
 * reader variant).
 */
class ChapterTextsStateAction(
    private val items: ArrayList<ReaderItem>,
    private val texts: List<StoryPage>,
    private val fragment: BookReaderFragment,
    private val position: Int?,
) : (BookReaderState) -> Unit {
    override fun invoke(state: BookReaderState) {
        var target = -1
        texts.forEachIndexed { index, page ->
            if (index == position) target = items.size
            items.add(Content(page))
            val locked = page.isVip && !page.isHeader
            if (locked || page.ad != null) items.add(ReaderExtraItem(page, locked, page.ad))
        }
        if (texts.lastOrNull()?.chapterId == "-1" && state.relatedBooks.isNotEmpty()) items.add(SimilarBooksItem(state.relatedBooks))
        fragment.adapter.submitList(items)
        state.currentChapter?.let { FavoritesLoadAction(it.chapterIndex, 1, fragment).invoke(state) }
        if (target >= 0) {
            val list = fragment.binding.pageReader
            list.post { (list.layoutManager as? LinearLayoutManager)?.scrollToPositionWithOffset(target, 0) }
        }
    }
}
