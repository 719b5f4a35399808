/*
 * Retrofit service for books and chapters, where every call is a suspending POST that sends one
 * request object as the body and yields its payload inside Response2 wrapped in Result2. Hot and
 * related book lists share BookListResponse, book info yields one BookStory and chapter text
 * yields one ChapterText. Chapter listing and unlocking both yield a List of Chapter, so an unlock
 * answer has the same shape as a chapter list.
 */
package story

import app.network.Response2
import app.network.Result2
import com.quadevik.livenews.story.export.data.BookStory
import com.quadevik.livenews.story.export.data.Chapter
import com.quadevik.livenews.story.export.data.ChapterText
import retrofit2.http.Body
import retrofit2.http.POST
import storymodel.BookInfoRequest
import storymodel.BookUnlockRequest
import storymodel.BookListResponse
import storymodel.ChapterListRequest
import storymodel.ChapterTextRequest
import storymodel.HotBookListRequest
import storymodel.RelatedBooksRequest

interface BookStoryApi {

    @POST("v1/book/hotbooklist")
    suspend fun getHotBookList(
        @Body hotBookListRequest: HotBookListRequest
    ): Result2<Response2<BookListResponse>>

    @POST("v1/book/related")
    suspend fun getRelatedBooks(
        @Body indexRelatedRequest: RelatedBooksRequest
    ): Result2<Response2<BookListResponse>>

    @POST("v1/chapter/list")
    suspend fun getChapterList(
        @Body chapterListRequest: ChapterListRequest
    ): Result2<Response2<List<Chapter>>>

    @POST("v1/book/info")
    suspend fun getBookInfo(
        @Body bookInfoRequest: BookInfoRequest
    ): Result2<Response2<BookStory>>

    @POST("v1/chapter/text")
    suspend fun getChapterText(
        @Body chapterTextRequest: ChapterTextRequest
    ): Result2<Response2<ChapterText>>

    /** The rewarded ad was watched: the book's VIP chapters are paid; answers its chapters anew. */
    @POST("v1/book/unlock")
    suspend fun unlockBook(
        @Body bookUnlockRequest: BookUnlockRequest
    ): Result2<Response2<List<Chapter>>>
}
