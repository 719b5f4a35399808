package com.quadevik.livenews.story.reader.main

import app.db.LanguageDatabase
import app.network.RequestError
import app.network.Response2
import app.network.Result2
import com.alibaba.android.arouter.launcher.ARouter
import com.fenmero.ads.admob.NativeAdManager
import com.fenmero.framework.frame.mvi.MviViewModel
import com.quadevik.livenews.base.BaseEffect
import com.quadevik.livenews.login.export.LoginService
import com.quadevik.livenews.main.MainCallback
import com.quadevik.livenews.story.export.data.BookStoryCollect
import com.quadevik.livenews.story.export.data.BookStoryHistory
import com.quadevik.livenews.story.export.data.Chapter
import com.quadevik.livenews.story.export.data.ChapterText
import http.HttpServiceDelegate
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import story.BookStoryApi
import app.settings.PaymentStore
import storymodel.BookInfoRequest
import storymodel.BookUnlockRequest
import storymodel.ChapterListRequest
import storymodel.ChapterTextRequest
import storymodel.RelatedBooksRequest

/**
 * The reader's model: fetches the book, its chapter list and chapter texts (texts are kept in the
 * chapter-text table, so a chapter opens from there the next time), lays the chapters out as
 * pages (ChapterListBuilder) and keeps the reading position and the "in library" mark.
 */
class BookReaderModel(initialState: BookReaderState) :
    MviViewModel<BookReaderState, BookReaderAction, BaseEffect>(initialState) {

    val bookHttpService: () -> BookStoryApi by HttpServiceDelegate(BookStoryApi::class.java)

    /** The sign-in service, looked up when first needed. */
    val loginService: Lazy<LoginService?> = lazy { ARouter.getInstance().navigation(LoginService::class.java) }

    /** True while native ads for the pages are being loaded. */
    var isLoadingAd = false

    /** A load of [count] native ads for the pages. */
    data class AdRequest(val count: Int, val adUnitId: String, val adOptions: String)

    private var bookId = ""

    fun dispatch(action: BookReaderAction) {
        when (action) {
            is BookReaderAction.LoadBook -> loadBook(action)
            is BookReaderAction.LoadAd -> NativeAdManager.loadAds("book_reader", "", "", 1) { ads ->
                reduce { copy(adData = ads.firstOrNull()) }
            }
            is BookReaderAction.BookLoaded -> {
                loadChapterList(action.book.bookId)
                loadRelatedBooks(action.book.bookId)
            }
            is BookReaderAction.ChapterListLoaded -> loadNativeAds(AdRequest(action.adCount, "", action.categoryName))
            is BookReaderAction.LoadChapterText -> openLastReadChapter(action.bookId)
            is BookReaderAction.JumpToChapter -> {
                setState(ChapterIndexStateUpdater(action.chapterIndex))
                withState { state: BookReaderState ->
                    state.chapters?.firstOrNull { it.chapterIndex == action.chapterIndex }
                        ?.let { loadChapter(action.bookId, it, -1, true) }
                }
            }
            BookReaderAction.SaveProgress -> withState { state: BookReaderState ->
                val chapter = state.currentChapter ?: return@withState
                val id = bookId
                val book = state.book
                viewModelScope.launch(Dispatchers.IO) {
                    LanguageDatabase.publicDb.bookStoryHistoryDao().insert(BookStoryHistory(id, chapter))
                    // the reading history is looked up (getBookById) from the book's own row
                    if (book != null) LanguageDatabase.publicDb.bookStoryDao().insert(book.copy(latestReadChapter = chapter))
                }
            }
        }
    }

    /** Adds the book to the library. */
    fun collect() {
        val id = bookId
        viewModelScope.launch(Dispatchers.IO) {
            LanguageDatabase.publicDb.bookStoryCollectDao().save(BookStoryCollect(id))
            reduce { copy(collected = true) }
        }
    }

    private fun loadBook(action: BookReaderAction.LoadBook) {
        bookId = action.bookId
        reduce { copy(bookInfoError = false, chapterListError = false, chapterOpenError = false) }
        viewModelScope.launch(Dispatchers.IO) {
            val collected = LanguageDatabase.publicDb.bookStoryCollectDao().findByBookId(action.bookId) != null
            reduce { copy(collected = collected) }
            val book = action.book
                ?: bookHttpService().getBookInfo(BookInfoRequest(action.bookId, action.recId)).dataOrNull()
            reduce { if (book != null) copy(book = book) else copy(bookInfoError = true) }
        }
    }

    /** The chapter list from the server, or the one kept from an earlier visit when offline. */
    private fun loadChapterList(bookId: String) {
        viewModelScope.launch(Dispatchers.IO) {
            val chapterDao = LanguageDatabase.publicDb.chapterDao()
            val fetched = bookHttpService().getChapterList(ChapterListRequest(bookId)).dataOrNull()
            if (fetched != null) chapterDao.insertChapters(fetched)
            val chapters = (fetched ?: chapterDao.getChapters(bookId))?.sortedBy { it.chapterIndex }
            reduce {
                if (chapters.isNullOrEmpty()) copy(chapterListError = true)
                else copy(chapters = chapters, chaptersLoaded = true, chapterListError = false)
            }
        }
    }

    /**
     * A rewarded ad was watched: the server unlocks the book's VIP chapters, the book is marked
     * paid and [chapter] opens again, now whole. Without the server's answer it stays locked.
     */
    fun unlockBook(bookId: String, chapter: Chapter?) {
        viewModelScope.launch(Dispatchers.IO) {
            val chapters = bookHttpService().unlockBook(BookUnlockRequest(bookId)).dataOrNull() ?: return@launch
            LanguageDatabase.publicDb.chapterDao().insertChapters(chapters)
            PaymentStore(bookId).isPayed = true
            reduce { copy(chapters = chapters.sortedBy { it.chapterIndex }) }
            if (chapter != null) withContext(Dispatchers.Main) { loadChapter(bookId, chapter, -1, true) }
        }
    }

    /** The books related to this one, shown after its end. */
    private fun loadRelatedBooks(bookId: String) {
        viewModelScope.launch(Dispatchers.IO) {
            val related = bookHttpService().getRelatedBooks(RelatedBooksRequest(bookId)).dataOrNull()?.items
            if (!related.isNullOrEmpty()) reduce { copy(relatedBooks = related) }
        }
    }

    /** Opens the chapter of the reading history (at its page), else the first one. */
    private fun openLastReadChapter(bookId: String) {
        viewModelScope.launch(Dispatchers.IO) {
            val last = LanguageDatabase.publicDb.bookStoryHistoryDao().getBookById(bookId)
            val chapters = awaitState().chapters ?: return@launch
            val result = ChapterResult(
                last?.latestReadChapterPage?.toString(),
                chapters.firstOrNull { it.chapterId == last?.latestReadChapter?.chapterId },
                chapters,
            )
            val chapter = result.chapter ?: result.chapters?.firstOrNull() ?: return@launch
            withContext(Dispatchers.Main) {
                loadChapter(bookId, chapter, result.position?.toIntOrNull() ?: -1, true)
            }
        }
    }

    /**
     * Opens [chapter]: from the chapter-text table when it is there, else from the server. The
     * list then scrolls to the chapter's page [startPosition] (-1: its header).
     */
    fun loadChapter(bookId: String, chapter: Chapter, startPosition: Int, forceReload: Boolean) {
        withState(ChapterLoadHandler(this, bookId, chapter, startPosition, forceReload))
    }

    /** Fetches a chapter's text, keeps it in the chapter-text table and hands it on (main thread). */
    fun loadChapterText(bookId: String, chapter: Chapter, onSuccess: (ChapterText) -> Any?, onError: (Result2.Failure) -> Any?) {
        viewModelScope.launch(Dispatchers.IO) {
            val result = bookHttpService().getChapterText(ChapterTextRequest(bookId, chapter.chapterId))
            val text = (result as? Result2.Success)?.value?.data
            // a locked chapter's preview is not kept: once unlocked, the chapter is fetched whole
            if (text != null && (text.isVip < 1 || text.hasPayed > 0)) LanguageDatabase.chapterTextSource().saveChapterText(text)
            withContext(Dispatchers.Main) {
                when {
                    text != null -> onSuccess(text)
                    result is Result2.Failure -> onError(result)
                    else -> onError(Result2.Failure(RequestError("no text for chapter ${chapter.chapterId}")))
                }
            }
        }
    }

    /**
     * Lays out [text] as the pages of [chapter]. [payed]: the book is unlocked, so its VIP pages
     * show too. [forceReload]: this is the chapter being opened, which becomes current and is
     * scrolled to at its page [startOffset].
     */
    fun showChapterText(chapter: Chapter, text: ChapterText, startOffset: Int, payed: Boolean, forceReload: Boolean) {
        withState(ChapterListBuilder(text, startOffset, forceReload, payed, chapter, this))
    }

    /** Loads the native ads that the pages still lack (up to [AdRequest.count]). */
    private fun loadNativeAds(request: AdRequest) {
        if (isLoadingAd) return
        isLoadingAd = true
        withState(MainCallback(3, request, this))
    }

    /** Puts the loaded native ads on the pages: every third page that is not a header gets the next ad. */
    fun applyNativeAds() = reduce {
        var adIndex = 0
        copy(pages = pages.mapIndexed { position, page ->
            if ((position + 1) % 3 == 0 && !page.isHeader && adIndex < nativeAds.size) page.copy(ad = nativeAds[adIndex++])
            else page
        })
    }

    private fun <T> Result2<Response2<T>>.dataOrNull(): T? = (this as? Result2.Success)?.value?.data
}
