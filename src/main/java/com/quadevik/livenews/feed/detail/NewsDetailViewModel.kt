/*
 * Drives the news article screen in MVI style: dispatch turns the fragment's RenderDetailIntent
 * values into CommonActions for handleAction, which either changes CommonDetailState directly or
 * launches coroutines that call FeedApi and write results back with setState. Replies count only
 * when dataOrNull finds code 200, so a failed call mostly leaves the state as it was. Article
 * likes and new comments show before the server answers. Native ad loads queue and run one after
 * another, and a TextToSpeech engine reads text aloud, reporting progress through pageEvent until
 * onCleared shuts it down.
 */
package com.quadevik.livenews.feed.detail

import android.speech.tts.TextToSpeech
import android.speech.tts.UtteranceProgressListener
import android.widget.Toast
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.ViewModelContext
import com.alibaba.android.arouter.launcher.ARouter
import com.fenmero.ads.admob.NativeAdManager
import com.fenmero.framework.frame.mvi.MviViewModel as BaseMviViewModel
import com.fenmero.framework.frame.utils.AppUtils
import com.quadevik.livenews.base.BaseEffect
import com.quadevik.livenews.base.R
import com.quadevik.livenews.base.local.AppLocalConfigManager
import com.quadevik.livenews.feed.export.data.CommentUser
import com.quadevik.livenews.feed.export.data.News
import com.quadevik.livenews.feed.export.data.NewsComment
import com.quadevik.livenews.login.export.LoginService
import com.quadevik.livenews.share.export.ShareService
import com.quadevik.livenews.user.export.UserService
import http.HttpServiceDelegate
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.feed.CommentListRequest
import app.feed.LikeCommentRequest
import app.feed.LikeNewsRequest
import app.feed.MoreCommentsRequest
import app.feed.PostCommentRequest
import app.feed.ReportCommentRequest
import app.network.Result2
import app.news.api.FeedApi
import app.news.api.NewsDetailRequest
import app.news.api.NewsHelper
import app.news.api.NewsTaskRequest
import app.news.api.NewsReadingTask
import newsapi.NewsTaskInfo
import result.LoadResult
import http.HttpServiceDelegate as ArouterServiceDelegate
import toast.ToastUtils
import java.util.Locale
import kotlin.collections.ArrayDeque

class NewsDetailViewModel(initialState: CommonDetailState) : BaseMviViewModel<CommonDetailState, CommonActions, BaseEffect>(initialState), CoroutineScope by CoroutineScope(Dispatchers.IO + SupervisorJob()), TextToSpeech.OnInitListener {
  private val newsHttpService: () -> FeedApi by HttpServiceDelegate(FeedApi::class.java)
  private val newsHttpServiceV2: () -> FeedApi by ArouterServiceDelegate(FeedApi::class.java)
  /** The loaders run in the view model's own scope, cancelled when it is cleared. */
  private val scope get() = viewModelScope
  /**
   * The services are looked up through ARouter on first use, so building the view model does not
   * touch them.
   */
  private val userService by lazy {
    ARouter.getInstance().navigation(UserService::class.java)
  }
  private val loginService by lazy {
    ARouter.getInstance().navigation(LoginService::class.java)
  }
  private val shareService by lazy {
    ARouter.getInstance().navigation(ShareService::class.java)
  }
  /**
   * The engine starts with this view model as its init listener; language, pitch, rate and the
   * progress listener are set only in onInit, after it reports success.
   */
  private val tts: TextToSpeech = TextToSpeech(AppUtils.getContext(), this)
  private val tipsConfigApi: () -> NewsReadingTask by ArouterServiceDelegate(NewsReadingTask::class.java)
  private var loadIndex = 0

  private val speaking = MutableLiveData<Boolean>()

  /** Whether the article is being read aloud. */
  val pageEvent: LiveData<Boolean> get() = speaking
  private var retryCount = 0

  /** 广告请求队列：逐条处理 */
  private val pendingRequests = ArrayDeque<AdRequest>()
  /**
   * True while a queued ad load runs; LoadAd starts the queue only when it is false, otherwise the
   * running load's callback reaches the new request.
   */
  private var ttsBusy = false

  /**
   * size only feeds the duplicate check in LoadAd; the load itself uses category and contentUrl.
   */
  data class AdRequest(val size: Int, val category: String, val contentUrl: String)

  /** 从队列取出下一个广告请求并开始处理 */
  private fun playNextInQueue() {
    if (pendingRequests.isEmpty()) return
    val request = pendingRequests.removeFirst()
    /**
     * Set before loading, so LoadAd calls that arrive meanwhile only enqueue.
     */
    ttsBusy = true
    withState {
      // The request's ad goes into the state; then the flag is cleared and the next request runs.
      NativeAdManager.loadAds("news_detail", request.category, request.contentUrl, 1) { ads ->
        setState { copy(nativeAdKey = nativeAdKey + ads) }
        ttsBusy = false
        playNextInQueue()
      }
    }
  }

  override fun onCleared() {
    super.onCleared()
    // Stops any speech, then releases the engine, which cannot be used after shutdown.
    tts.stop()
    tts.shutdown()
  }

  /** 请求新闻详情 */
  private suspend fun requestNewsDetail(newsId: String, news: News?) =
    newsHttpService().getNewsDetail(NewsDetailRequest(recId = news?.recId.orEmpty(), newsId = newsId)).dataOrNull()

  /** The payload of a successful call (code 200), else null. */
  private fun <T> Result2<app.network.Response2<T>>.dataOrNull(): T? =
    (this as? Result2.Success)?.value?.takeIf { it.code == 200 }?.data

  /** The article, its related news and tags, and its comments, into the state. */
  private suspend fun loadDetail(newsId: String, news: News?) {
    // A missing detail marks the screen offline and loads nothing else.
    val detail = requestNewsDetail(newsId, news)
    if (detail == null) {
      setState { copy(isOffline = true) }
      return
    }
    // Only likeStatus 1 counts as liked; isOffline is reset so a later successful load clears an
    // earlier failure.
    setState { copy(newsDetail = detail, isLike = detail.news.likeStatus == 1, likeCount = detail.news.likeCount, isOffline = false) }
    val content = withContext(Dispatchers.IO) { NewsHelper.fetchNewsContent(newsId) }
    setState { copy(content = content.ifEmpty { "-1" }) }
    val country = AppLocalConfigManager.currentCountryLang.country
    val lang = AppLocalConfigManager.currentCountryLang.lang
    newsHttpService().getRelatedFeed(country, lang, newsId, detail.news.recId.orEmpty()).dataOrNull()?.let {
      // refreshVersion rises by one per successful load, so the state changes even when the same
      // items come back.
      setState { copy(relatedNews = it.items, refreshVersion = refreshVersion + 1L) }
    }
    // The steps run in order in one coroutine; a failed related or tags call skips only its own
    // update, and comments still load last.
    newsHttpService().getRelatedTags(country, lang, newsId).dataOrNull()?.let { setState { copy(tags = it.list) } }
    loadComments(newsId)
  }

  /**
   * Replaces the list and count with the server's; on failure both stay. Used by the detail load,
   * Refresh, and after a posted comment or a reply like.
   */
  private suspend fun loadComments(newsId: String) {
    newsHttpService().getCommentList(CommentListRequest(newsId)).dataOrNull()?.let {
      setState { copy(comments = it.list, commentNumber = it.count) }
    }
  }

  private fun getNewsDetailData(action: CommonActions.GetNewsDetailData) {
    val newsId = action.newsId
    val language = action.language
    val region = action.region
    val topicType = action.topicType
    val news = action.news
    synchronized(this) {
      scope.launch {
        loadDetail(newsId, news)
      }
    }
  }

  private fun getNewsTaskData(newsId: String) {
    val result = LoadResult<NewsTaskInfo>()
    scope.launch {
      result.data = newsHttpService().readTask(NewsTaskRequest(newsId)).dataOrNull()
      // taskInfo is written only when LoadResult reports success for the fetched data.
      if (result.isSuccess) setState { copy(taskInfo = result.data) }
    }
  }

  private fun getNewsTaskDataCache(action: CommonActions.GetNewsTaskDataCache) {
    val newsId = action.newsId
    scope.launch {
      // Fetches only while the state has no task info; two calls made before the first reply
      // arrives both fetch.
      withState { if (it.taskInfo == null) getNewsTaskData(newsId) }
    }
  }

  private fun shareComplete(shareId: String) {
    val result = LoadResult<Boolean>()
    var shared = false
    launch {
    }
  }

  /**
   * Runs on the caller's thread; network work is launched as coroutines, so its state changes
   * arrive after this returns.
   */
  fun handleAction(action: CommonActions) {
    when (action) {
      is CommonActions.GetNewsDetailData -> {
        getNewsDetailData(action)
      }
      is CommonActions.GetNewsTaskData -> {
        getNewsTaskData(action.newsId)
      }
      is CommonActions.GetNewsTaskDataCache -> {
        getNewsTaskDataCache(action)
      }
      is CommonActions.GetDailyTip -> {
        scope.launch(Dispatchers.IO) {
        }
      }
      is CommonActions.Refresh -> withState {
        scope.launch { loadComments(action.newsId) }
      }
      is CommonActions.UpdateText -> withState {
      }
      is CommonActions.LoadAd -> {
        val size = action.size
        val category = action.category
        val contentUrl = action.contentUrl
        // 队尾已是同一尺寸的请求时不再入队
        val last = pendingRequests.lastOrNull()
        // Only the queue's tail is compared: while a load runs, sizes 2, 2 queue one request but
        // 2, 3, 2 queue three; a request already taken off the queue is not compared.
        if (last?.size == size) return
        pendingRequests.addLast(AdRequest(size, category, contentUrl))
        if (!ttsBusy) playNextInQueue()
      }
      is CommonActions.ReportNews -> {
        // 未登录时跳转登录页
        if (userService.userId != null && userService.userId != 0L) {
          scope.launch(Dispatchers.IO) {
          }
        } else {
          // Logged in here means a non-null, non-zero userId; the login page learns through
          // extra_from that the user came from the news detail.
          ARouter.getInstance().build("/login/main")
            .withString("extra_from", "/news/detail")
            .navigation()
        }
      }
      is CommonActions.ChangeReadMode -> {
        setState { copy(readMode = action.readMode) }
        withState {
        }
      }
      is CommonActions.SendComment -> {
        val content = action.content
        val newsId = action.newsId
        val target = action.target
        // Sending needs a login; without one the login page opens and nothing is shown or posted.
        if (!loginService.isLoggedIn(AppUtils.getContext())) {
          ARouter.getInstance().build("/login/main").withString("extra_from", "/news/detail").navigation()
          return
        }
        // CommentSent is posted before the request is made, so listeners hear of it even if
        // posting later fails.
        DetailEvents.post(DetailEvent.CommentSent)
        // A top-level comment sends 0 for both ids; a reply sends the target's commentId and its
        // author's uid, 0 when the author is missing.
        val commentId = target?.commentId ?: 0L
        val toUid = target?.user?.uid ?: 0L
        // A local copy with the logged-in user's uid, nickname and avatar, shown before the server
        // answers; two of its fields take the device clock.
        val comment = NewsComment(
          System.currentTimeMillis(),
          content,
          System.currentTimeMillis(),
          false,
          0L,
          emptyList(),
          0L,
          CommentUser(
            loginService.getUid(),
            loginService.getNickname(),
            loginService.getAvatar()
          )
        )
        withState {
          // Shown at once: a new comment goes first, a reply joins its comment's inline replies.
          val comments = if (target == null) listOf(comment) + it.comments else it.comments.map { c ->
            if (c.commentId != target.commentId) c
            else c.copy(replyComments = listOf(comment) + c.replyComments.orEmpty(), replyCommentNum = c.replyCommentNum + 1)
          }
          // The count grows by one for replies too: 10 comments plus a reply shows 11.
          setState { copy(comments = comments, commentNumber = commentNumber + 1) }
        }

        // 在独立的后台作用域中提交评论
        CoroutineScope(Dispatchers.IO).launch {
          // This scope is not cancelled by onCleared. On success the list is reloaded from the
          // server, replacing the local copy, and CommentChanged is posted; on failure the local
          // copy stays.
          val sent = newsHttpService().postComment(PostCommentRequest(newsId, content, commentId, toUid)).dataOrNull()
          if (sent != null) {
            loadComments(newsId)
            DetailEvents.post(DetailEvent.CommentChanged)
          }
        }
      }
      is CommonActions.ReportComment -> {
        scope.launch(Dispatchers.IO) {
          if (newsHttpService().reportComment(ReportCommentRequest(action.comment.commentId)).dataOrNull() != null) {
            ToastUtils.show(R.string.report_success)
          }
        }
      }
      is CommonActions.LikeComment -> {
        // A negative position, e.g. -1, matches no comment in the list.
        scope.launch(Dispatchers.IO) {
          if (newsHttpService().likeComment(LikeCommentRequest(action.comment.commentId, action.newsId)).dataOrNull() != null) {
            setState {
              // The flip uses the like state held in the list: a liked comment with 5 likes
              // becomes unliked with 4, an unliked one with 5 becomes liked with 6.
              copy(comments = comments.mapIndexed { i, c ->
                if (i != action.position) c else c.copy(isLike = !c.isLike, likeNum = c.likeNum + if (c.isLike) -1 else 1)
              })
            }
          }
        }
      }
      is CommonActions.LikeReplyComment -> {
        scope.launch(Dispatchers.IO) {
          if (newsHttpService().likeComment(LikeCommentRequest(action.reply.commentId, action.newsId)).dataOrNull() != null) {
            // A reply sits inside its parent comment, so the whole list is reloaded instead of
            // edited in place.
            loadComments(action.newsId)
          }
        }
      }
      is CommonActions.UpdateValue -> withState {
        // The like shows at once and is then sent; likeType 1 likes, 0 takes the like back.
        val news = it.newsDetail?.news ?: return@withState
        // Nothing changes until an article is loaded; a like then moves a count of 7 to 8, an
        // unlike 7 to 6.
        setState { copy(isLike = action.isLike, likeCount = likeCount + if (action.isLike) 1 else -1) }
        scope.launch {
          newsHttpService().likeNews(LikeNewsRequest(news.newsId, news.recId, if (action.isLike) 1 else 0))
        }
      }
      is CommonActions.ShareComplete -> {
        shareComplete(action.shareId)
      }
      is CommonActions.Speak -> {
        // QUEUE_FLUSH drops whatever is being read and starts this text, with the current time as
        // its utterance id; the tip toast shows at once, before speech starts.
        tts.speak(action.text, TextToSpeech.QUEUE_FLUSH, null, System.currentTimeMillis().toString())
        ToastUtils.show(
          AppUtils.getContext(),
          R.string.tts_open_tip_success,
          Toast.LENGTH_LONG
        ).show()
      }
    }
  }

  /** The article screen's intents, handed on to the actions that do their work. */
  fun dispatch(intent: RenderDetailIntent) {
    when (intent) {
      is RenderDetailIntent.LoadDetail -> handleAction(CommonActions.GetNewsDetailData(intent.newsId))
      is RenderDetailIntent.FetchReadTask -> handleAction(CommonActions.GetNewsTaskData(intent.newsId))
      is RenderDetailIntent.LoadNativeAd -> handleAction(CommonActions.LoadAd(intent.slot, intent.category, intent.dealUrl))
      is RenderDetailIntent.CommentAction -> withState { state ->
        when (intent.type) {
          // The position is looked up by commentId in the current list; types other than LIKE and
          // LIKE_REPLY report the comment.
          RenderDetailIntent.CommentAction.LIKE -> handleAction(CommonActions.LikeComment(
            state.comments.indexOfFirst { it.commentId == intent.comment.commentId }, intent.comment, intent.newsId))
          RenderDetailIntent.CommentAction.LIKE_REPLY -> handleAction(CommonActions.LikeReplyComment(intent.comment, intent.newsId))
          else -> handleAction(CommonActions.ReportComment(intent.comment))
        }
      }
      is RenderDetailIntent.LoadMoreComments -> withState { state ->
        val newsId = state.newsDetail?.news?.newsId ?: return@withState
        scope.launch {
          newsHttpService().loadMoreComments(MoreCommentsRequest(newsId, intent.lastId)).dataOrNull()?.let {
            // Only comments whose id is not already shown are appended: shown 1, 2, 3 plus
            // received 3, 4 gives 1, 2, 3, 4.
            setState { copy(comments = comments + it.list.filter { c -> comments.none { it.commentId == c.commentId } }) }
          }
        }
      }
      is RenderDetailIntent.ReplyComment -> withState { state ->
        ARouter.getInstance().build("/comment/reply")
          .withParcelable("extra_comment", intent.comment)
          .withParcelable("extra_news", state.newsDetail?.news)
          .navigation()
      }
    }
  }

  override fun onInit(status: Int) {
    if (status == TextToSpeech.SUCCESS) {
      // Only LANG_NOT_SUPPORTED triggers the fallback to US English.
      val result = tts.setLanguage(Locale.getDefault())
      if (result == TextToSpeech.LANG_NOT_SUPPORTED) {
        tts.setLanguage(Locale.US)
      }
      tts.setPitch(1f)
      tts.setSpeechRate(1f)
      tts.setOnUtteranceProgressListener(utteranceListener)
    } else {
      // If the engine fails to start, only an error toast shows; no progress listener is set, so
      // pageEvent never changes.
      ToastUtils.show(
        AppUtils.getContext(),
        R.string.tts_open_tip_error,
        Toast.LENGTH_LONG
      ).show()
    }
  }

  /**
   * Start sets pageEvent true; done and both error forms set it false, the errors also showing a
   * toast.
   */
  private val utteranceListener = object : UtteranceProgressListener() {
    override fun onDone(utteranceId: String?) {
      speaking.postValue(false)
    }

    override fun onError(utteranceId: String?) {
      speaking.postValue(false)
      ToastUtils.show(
        AppUtils.getContext(),
        R.string.tts_read_tip_error,
        Toast.LENGTH_LONG
      ).show()
    }

    override fun onStart(utteranceId: String?) {
      speaking.postValue(true)
    }

    override fun onError(utteranceId: String?, errorCode: Int) {
      speaking.postValue(false)
      ToastUtils.show(
        AppUtils.getContext(),
        R.string.tts_read_tip_error,
        Toast.LENGTH_LONG
      ).show()
    }
  }

  companion object : MavericksViewModelFactory<NewsDetailViewModel, CommonDetailState> {
    /**
     * The initial state ignores the context and starts from CommonDetailState's defaults.
     */
    override fun initialState(viewModelContext: ViewModelContext): CommonDetailState {
      return CommonDetailState()
    }

    override fun create(viewModelContext: ViewModelContext, state: CommonDetailState): NewsDetailViewModel {
      return NewsDetailViewModel(state)
    }
  }
}
