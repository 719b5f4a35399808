/*
 * Declares the feed, comment, offline-download, notification and reading-task endpoints as a
 * Retrofit interface; Retrofit generates the implementation and resolves each relative path
 * against its base URL. Every method is a suspend function whose result is ApiResult wrapping
 * ApiResponse, so callers unwrap two layers before reaching the typed payload. POST methods send
 * one request object as the body, while GET methods pass each argument as a query parameter. The
 * methods share no state and need no call order.
 */
package app.news.api

import app.feed.CategoryInfo
import app.feed.CityRequest
import app.feed.CommentListRequest
import app.feed.CommentListResult
import app.feed.DeferredDeeplinkResult
import app.feed.ForYouPositionItem
import app.feed.LikeCommentRequest
import app.feed.LikeNewsRequest
import app.feed.MoreCommentsRequest
import app.feed.MoreCommentsResult
import app.feed.NewsRelatedResult
import app.feed.NewsTagRelatedResult
import app.feed.NewsTopListResult
import app.feed.NotificationIncomeResult
import app.feed.PostCommentRequest
import app.feed.PostCommentResult
import app.feed.ReportCommentRequest
import app.feed.ReportFeedSpamRequest
import app.network.Response2 as ApiResponse
import app.network.Result2 as ApiResult
import app.network.annotation.Timeout
import com.quadevik.livenews.feed.export.data.FeedCategoryResult
import com.quadevik.livenews.feed.export.data.News
import com.quadevik.livenews.feed.export.data.NewsNotifyResult
import com.quadevik.livenews.feed.offline.list.OfflineNewsIdsRequest
import java.util.concurrent.TimeUnit
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Only the deferred deeplink call carries a Timeout annotation, asking for 3000 milliseconds. The
 * other methods run with whatever timeouts the client is configured with, so that call may fail on
 * a different deadline from the rest.
 */
interface FeedApi {
    // 手动控制超时时间
    @Timeout(value = 3000, unit = TimeUnit.MILLISECONDS)
    @POST("v1/app/deferreddeeplink")
    suspend fun postDeferredDeeplink(@Body request: DeferredDeeplinkRequest): ApiResult<ApiResponse<DeferredDeeplinkResult>>

    /**
     * The list, for-you, following and local feeds all post the same CityRequest and decode
     * CategoryInfo; only the path decides which feed the server returns.
     */
    @POST("v1/feed/list")
    suspend fun getFeedList(@Body request: CityRequest): ApiResult<ApiResponse<CategoryInfo>>

    @POST("v1/feed/category")
    suspend fun getFeedCategory(@Body request: NewsCategoryRequest): ApiResult<ApiResponse<FeedCategoryResult>>

    @POST("v1/feed/top")
    suspend fun getTopFeed(@Body request: NewsListRequest): ApiResult<ApiResponse<NewsTopListResult>>

    @POST("v1/feed/foryou")
    suspend fun getForYouFeed(@Body request: CityRequest): ApiResult<ApiResponse<CategoryInfo>>

    /**
     * ForYou Topic Position.
     */
    @GET("v1/feed/startupforyouposition")
    suspend fun getStartupForYouPosition(
            @Query("country") country: String,
            @Query("lang") lang: String,
            @Query("step") step: Long
    ): ApiResult<ApiResponse<List<ForYouPositionItem>>>

    /**
     * Takes a numeric cate_id and returns NewsTopListResult, the same type getTopFeed decodes
     * after posting a NewsListRequest body.
     */
    @GET("v1/feed/startuplisttop")
    suspend fun getStartupListTop(
            @Query("country") country: String,
            @Query("lang") lang: String,
            @Query("cate_id") categoryId: Int
    ): ApiResult<ApiResponse<NewsTopListResult>>

    /**
     * ForYou Topic Position.
     */
    @GET("v1/feed/foryouposition")
    suspend fun getForYouPosition(
            @Query("country") country: String,
            @Query("lang") lang: String,
            @Query("step") step: Long
    ): ApiResult<ApiResponse<List<ForYouPositionItem>>>

    /**
     * The startup GET calls mirror the POST feeds but send country, lang and a Long step as query
     * strings. All these parameters are non-null, so each is always appended, URL-encoded by
     * Retrofit.
     */
    @GET("v1/feed/startuplist")
    suspend fun getStartupList(
            @Query("country") country: String,
            @Query("lang") lang: String,
            @Query("step") step: Long,
            @Query("cate_id") categoryId: Int
    ): ApiResult<ApiResponse<CategoryInfo>>

    /**
     * Only this startup call adds state and city, both required here though nullable in
     * NewsListRequest.
     */
    @GET("v1/feed/startuplocal")
    suspend fun getStartupLocal(
            @Query("country") country: String,
            @Query("state") state: String,
            @Query("city") city: String,
            @Query("lang") lang: String,
            @Query("step") step: Long
    ): ApiResult<ApiResponse<CategoryInfo>>

    @GET("v1/feed/startupfollowing")
    suspend fun getStartupFollowing(
            @Query("country") country: String,
            @Query("lang") lang: String,
            @Query("step") step: Long
    ): ApiResult<ApiResponse<CategoryInfo>>

    @GET("v1/feed/startupforyou")
    suspend fun getStartupForYou(
            @Query("country") country: String,
            @Query("lang") lang: String,
            @Query("step") step: Long
    ): ApiResult<ApiResponse<CategoryInfo>>

    @POST("v1/feed/following")
    suspend fun getFollowingFeed(@Body request: CityRequest): ApiResult<ApiResponse<CategoryInfo>>

    @GET("v1/feed/relatedv3")
    suspend fun getRelatedFeed(
            @Query("country") country: String,
            @Query("lang") lang: String,
            @Query("feed_id") feedId: String,
            @Query("unique_id") uniqueId: String
    ): ApiResult<ApiResponse<NewsRelatedResult>>

    @GET("v1/feed/relatedtagv2")
    suspend fun getRelatedTags(
            @Query("country") country: String,
            @Query("lang") lang: String,
            @Query("feed_id") feedId: String
    ): ApiResult<ApiResponse<NewsTagRelatedResult>>

    @POST("v1/feed/newsdetail")
    suspend fun getNewsDetail(@Body request: NewsDetailRequest): ApiResult<ApiResponse<NewsDetailResult>>

    @POST("v1/comment/morecomment")
    suspend fun loadMoreComments(@Body request: MoreCommentsRequest): ApiResult<ApiResponse<MoreCommentsResult>>

    @POST("v1/comment/comment")
    suspend fun postComment(@Body request: PostCommentRequest): ApiResult<ApiResponse<PostCommentResult>>

    /**
     * Report, like and spam calls type their payload as Any, so they give callers no structured
     * result.
     */
    @POST("v1/comment/reportcomment")
    suspend fun reportComment(@Body request: ReportCommentRequest): ApiResult<ApiResponse<Any>>

    @POST("v1/comment/list")
    suspend fun getCommentList(@Body request: CommentListRequest): ApiResult<ApiResponse<CommentListResult>>

    @POST("v1/comment/likecomment")
    suspend fun likeComment(@Body request: LikeCommentRequest): ApiResult<ApiResponse<Any>>

    @POST("v1/news/like")
    suspend fun likeNews(@Body request: LikeNewsRequest): ApiResult<ApiResponse<Any>>

    @POST("v1/feed/topstories")
    suspend fun getTopStories(@Body request: NewsListRequest): ApiResult<ApiResponse<FeedNewsResult>>

    @POST("v1/feed/headlines")
    suspend fun getHeadlines(@Body request: NewsListRequest): ApiResult<ApiResponse<FeedNewsResult>>

    /**
     * Decodes a map of String keys to String lists; the signature fixes no key set.
     */
    @POST("v1/news/ids")
    suspend fun getOfflineNewsIds(@Body request: OfflineNewsIdsRequest): ApiResult<ApiResponse<Map<String, List<String>>>>

    @GET("v1/news/download")
    suspend fun downloadNews(@Query("news_id") newsId: String): ApiResult<ApiResponse<News>>

    /**
     * The only method without parameters; it posts with no request body.
     */
    @POST("v1/task/notificationincome")
    suspend fun getNotificationIncome(): ApiResult<ApiResponse<NotificationIncomeResult>>

    @POST("v1/news/notifyv2")
    suspend fun getNewsNotify(@Body request: NewsNotifyRequest): ApiResult<ApiResponse<NewsNotifyResult>>

    /**
     * Takes the same NewsCategoryRequest as getFeedCategory but hits another path and decodes
     * NewsCategoryResult rather than FeedCategoryResult.
     */
    @POST("v1/news/category")
    suspend fun getNewsCategory(@Body request: NewsCategoryRequest): ApiResult<ApiResponse<NewsCategoryResult>>

    @POST("v1/feed/local")
    suspend fun getLocalFeed(@Body request: CityRequest): ApiResult<ApiResponse<CategoryInfo>>

    @POST("v1/feed/reportspam")
    suspend fun reportFeedSpam(@Body request: ReportFeedSpamRequest): ApiResult<ApiResponse<Any>>

    @POST("v1/user/reportspam")
    suspend fun reportUserSpam(@Body request: ReportRequest): ApiResult<ApiResponse<Any>>

    /**
     * Posts one news id and decodes NewsReadingTask, whose task list is its only public field.
     */
    @POST("v1/assist/readtask")
    suspend fun readTask(@Body request: NewsTaskRequest): ApiResult<ApiResponse<NewsReadingTask>>
}
