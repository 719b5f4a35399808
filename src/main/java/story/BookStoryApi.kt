package story

import app.network.Response2
import app.network.Result2
import com.quadevik.livenews.story.export.data.BookStory
import com.quadevik.livenews.story.export.data.Chapter
import com.quadevik.livenews.story.export.data.ChapterText
import retrofit2.http.Body as a_2
import retrofit2.http.POST as o_2
import storymodel.BookInfoRequest
import storymodel.BookUnlockRequest
import storymodel.BookListResponse
import storymodel.ChapterListRequest
import storymodel.ChapterTextRequest
import storymodel.HotBookListRequest
import storymodel.RelatedBooksRequest

/**
 * Each call sends one request object and yields its payload wrapped in Response2 inside Result2.
 */
interface BookStoryApi {

    @o_2("v1/book/hotbooklist")
    suspend fun getHotBookList(
        @a_2 hotBookListRequest: HotBookListRequest
    ): Result2<Response2<BookListResponse>>

    /**
     * Returns the same BookListResponse shape as the hot book list.
     */
    @o_2("v1/book/related")
    suspend fun getRelatedBooks(
        @a_2 indexRelatedRequest: RelatedBooksRequest
    ): Result2<Response2<BookListResponse>>

    /**
     * Chapters come back as a plain list. Their text is fetched one chapter at a time through
     * getChapterText.
     */
    @o_2("v1/chapter/list")
    suspend fun getChapterList(
        @a_2 chapterListRequest: ChapterListRequest
    ): Result2<Response2<List<Chapter>>>

    @o_2("v1/book/info")
    suspend fun getBookInfo(
        @a_2 bookInfoRequest: BookInfoRequest
    ): Result2<Response2<BookStory>>

    @o_2("v1/chapter/text")
    suspend fun getChapterText(
        @a_2 chapterTextRequest: ChapterTextRequest
    ): Result2<Response2<ChapterText>>

    /** The rewarded ad was watched: the book's VIP chapters are paid; answers its chapters anew. */
    @o_2("v1/book/unlock")
    suspend fun unlockBook(
        @a_2 bookUnlockRequest: BookUnlockRequest
    ): Result2<Response2<List<Chapter>>>
}
