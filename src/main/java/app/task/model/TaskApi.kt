/*
 * Declares the Retrofit endpoints for the task and reward features. Every call is a POST whose
 * suspend function returns a Result2 wrapping a Response2 around the decoded payload. Calls with a
 * Body parameter serialize one of this package's request models through Gson, and the rest send no
 * body. Some paths start with a slash and others do not: in Retrofit a leading slash makes the
 * path absolute, so only the host of the base URL is kept. ReportEvent and Timeout are app
 * annotations attached only to selected calls.
 */
package app.task.model

import app.model.TaskReadRequest
import app.network.Response2
import app.network.Result2
import app.network.annotation.ReportEvent
import app.network.annotation.Timeout
import com.quadevik.livenews.task.data.TaskListsResult
import com.quadevik.livenews.task.data.TasksResult
import com.quadevik.livenews.task.export.NewUserReward
import com.quadevik.livenews.task.export.TaskSignInBean
import com.quadevik.livenews.task.export.TodayIncome
import com.quadevik.livenews.task.reward.NewUserTips
import java.util.concurrent.TimeUnit
import retrofit2.http.POST

interface TaskApi {

    @POST("v1/assist/tasks")
    suspend fun fetchAssistTasks(): Result2<Response2<TasksResult>>

    @POST("v1/task/logincallback")
    @ReportEvent(true)
    suspend fun loginCallback(): Result2<Response2<TaskSignInBean>>

    @POST("/v1/assist/withdrawlist")
    suspend fun fetchWithdrawList(): Result2<Response2<List<NewUserTips>>>

    @POST("/v1/task/guidestatus")
    suspend fun getNewUserReward(@retrofit2.http.Body request: GetNewUserReward): Result2<Response2<NewUserReward>>

    @POST("v1/task/lists")
    suspend fun fetchTaskLists(): Result2<Response2<TaskListsResult>>

    /**
     * The payload is decoded as Any, so this call returns no typed data beyond the Result2 and
     * Response2 wrappers.
     */
    @POST("v1/task/read")
    @ReportEvent(true)
    suspend fun readTask(@retrofit2.http.Body request: TaskReadRequest): Result2<Response2<Any>>

    @POST("v1/task/articlelists")
    suspend fun fetchShareArticles(@retrofit2.http.Body request: GetShareArticleRequest): Result2<Response2<List<ShareArticle>>>

    /**
     * Takes the same GetShareArticleRequest body as fetchShareArticles but decodes a list of
     * NotificationNews instead.
     */
    @POST("v1/task/notificationlists")
    suspend fun fetchNotifications(@retrofit2.http.Body request: GetShareArticleRequest): Result2<Response2<List<NotificationNews>>>

    /**
     * Declares a one-second Timeout, the shortest here; reportShareCallback declares five seconds.
     */
    @POST("v1/task/shareid")
    @ReportEvent(true)
    @Timeout(value = 1, unit = TimeUnit.SECONDS)
    suspend fun fetchShareId(@retrofit2.http.Body request: GetShareIdRequest): Result2<Response2<GetShareIdResponse>>

    @POST("v1/task/notificationcallback")
    @ReportEvent(true)
    suspend fun reportReadNotification(@retrofit2.http.Body request: ReportReadNotificationRequest): Result2<Response2<ReportReadNotificationResponse>>

    @POST("v1/task/featuredlists")
    suspend fun fetchChoiceArticles(@retrofit2.http.Body request: GetChoiceArticleRequest): Result2<Response2<List<ChoiceArticle>>>

    @POST("/v1/task/todayincome")
    suspend fun fetchTodayIncome(): Result2<Response2<TodayIncome>>

    @POST("v1/user/signin")
    @ReportEvent(true)
    suspend fun signIn(): Result2<Response2<TaskSignInBean>>

    @POST("v1/task/sharecallback")
    @ReportEvent(true)
    @Timeout(value = 5, unit = TimeUnit.SECONDS)
    suspend fun reportShareCallback(@retrofit2.http.Body request: ShareCallbackRequest): Result2<Response2<ShareCallbackResult>>
}
