package com.quadevik.livenews.feed.detail.comment

import app.feed.CommentListRequest
import app.feed.LikeCommentRequest
import app.feed.MoreCommentsRequest
import app.feed.PostCommentRequest
import app.feed.ReportCommentRequest
import app.network.Result2
import app.news.api.FeedApi
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.ViewModelContext
import com.alibaba.android.arouter.launcher.ARouter
import com.fenmero.framework.frame.mvi.MviViewModel
import com.fenmero.framework.frame.utils.AppUtils
import com.quadevik.livenews.base.BaseEffect
import com.quadevik.livenews.base.R
import com.quadevik.livenews.base.local.AppLocalConfigManager
import com.quadevik.livenews.feed.detail.DetailEffect
import com.quadevik.livenews.feed.detail.DetailEvent
import com.quadevik.livenews.feed.detail.DetailEvents
import com.quadevik.livenews.feed.export.data.News
import com.quadevik.livenews.feed.export.data.NewsComment
import com.quadevik.livenews.login.export.LoginService
import http.HttpServiceDelegate
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import toast.ToastUtils

/** What the comment pages ask of [CommentViewModel]. */
sealed class CommentEvent {
    /** The first page: of the news' comments, or with [comment] set, of that comment's replies. */
    data class Refresh(val newsId: String, val comment: NewsComment? = null) : CommentEvent()

    /** The page after the last one shown. */
    data class LoadMore(val newsId: String) : CommentEvent()

    /** A comment on the news, or a reply to [target]. */
    data class SendComment(val content: String, val newsId: String, val target: NewsComment? = null) : CommentEvent()

    /** Likes (or takes back the like of) the comment at [position] of the list. */
    data class LikeComment(val position: Int, val comment: NewsComment, val newsId: String) : CommentEvent()

    /** Likes [comment], the reply at [position] under the comment at [index] of the list. */
    data class Reply(val index: Int, val position: Int, val comment: NewsComment, val newsId: String) : CommentEvent()

    data class Report(val comment: NewsComment) : CommentEvent()
}

/** The comments of a news (or the replies of one comment), paged from the server; sends, likes and reports. */
class CommentViewModel(initialState: CommentState) : MviViewModel<CommentState, CommentEvent, BaseEffect>(initialState) {
    val api: () -> FeedApi by HttpServiceDelegate(FeedApi::class.java)
    private val loginService by lazy { ARouter.getInstance().navigation(LoginService::class.java) }
    private var loadMoreJob: Job? = null

    /** The payload of a successful call (code 200), else null. */
    fun <T> Result2<app.network.Response2<T>>.dataOrNull(): T? =
        (this as? Result2.Success)?.value?.takeIf { it.code == 200 }?.data

    fun dispatch(event: CommentEvent) {
        when (event) {
            is CommentEvent.Refresh -> refresh(event.newsId, event.comment)
            is CommentEvent.LoadMore -> withState { state ->
                if (state.isRequest || !state.hasMore) return@withState
                setState { copy(isRequest = true) }
                loadMoreJob = viewModelScope.launch {
                    val more = api().loadMoreComments(MoreCommentsRequest(event.newsId, state.comments.lastOrNull()?.commentId ?: 0L,
                        state.topReplyComment?.commentId ?: 0L)).dataOrNull()
                    setState { copy(comments = comments + more?.list.orEmpty(), hasMore = more?.hasMore ?: hasMore, isRequest = false) }
                }
            }
            is CommentEvent.SendComment -> send(event)
            is CommentEvent.LikeComment -> withState(LikeCommentFunction(event.comment, event.position, this))
            is CommentEvent.Reply -> viewModelScope.launch {
                api().likeComment(LikeCommentRequest(event.comment.commentId, event.newsId)).dataOrNull() ?: return@launch
                setState {
                    copy(comments = comments.mapIndexed { i, c ->
                        if (i != event.index) c else c.copy(replyComments = c.replyComments?.mapIndexed { j, r ->
                            if (j != event.position) r else r.copy(isLike = !r.isLike, likeNum = r.likeNum + if (r.isLike) -1 else 1)
                        })
                    })
                }
            }
            is CommentEvent.Report -> viewModelScope.launch {
                if (api().reportComment(ReportCommentRequest(event.comment.commentId)).dataOrNull() != null) ToastUtils.show(R.string.report_success)
            }
        }
    }

    /** The first page, and for a news page also the news related to it (the recommendation row). */
    private fun refresh(newsId: String, comment: NewsComment?) {
        loadMoreJob?.cancel()
        setState { copy(isRequest = true, topReplyComment = comment ?: topReplyComment) }
        withState { state ->
            viewModelScope.launch {
                val parent = state.topReplyComment
                if (parent != null) {
                    val replies = api().loadMoreComments(MoreCommentsRequest(newsId, 0L, parent.commentId)).dataOrNull()
                    if (replies != null) setState(ReplyCommentFunction(ArrayList(replies.list), 0))
                    setState { copy(hasMore = replies?.hasMore ?: hasMore, commentNumber = parent.replyCommentNum, isRequest = false) }
                    return@launch
                }
                val page = api().getCommentList(CommentListRequest(newsId)).dataOrNull()
                setState {
                    if (page == null) copy(isRequest = false)
                    else copy(comments = page.list, commentNumber = page.count, hasMore = page.hasMore, isRequest = false)
                }
                if (state.recommendNews.isNotEmpty()) return@launch
                val region = AppLocalConfigManager.currentCountryLang
                api().getRelatedFeed(region.country, region.lang, newsId, state.topNews?.recId.orEmpty()).dataOrNull()?.let {
                    setState(ListUpdateFunction(ArrayList(it.items.filter { news -> news.newsId != newsId }), 0))
                }
            }
        }
    }

    /** Signed in only (else the sign-in page); the list is read again once the server has it. */
    private fun send(event: CommentEvent.SendComment) {
        if (!loginService.isLoggedIn(AppUtils.getContext())) {
            ARouter.getInstance().build("/login/main").withString("extra_from", "/news/detail").navigation()
            return
        }
        viewModelScope.launch {
            val target = event.target
            val sent = api().postComment(PostCommentRequest(event.newsId, event.content, target?.commentId ?: 0L, target?.user?.uid ?: 0L)).dataOrNull()
                ?: return@launch
            DetailEvents.post(DetailEvent.CommentChanged)
            if (target != null) effects.trySend(DetailEffect.ReplySent)
            withState { refresh(event.newsId, it.topReplyComment) }
        }
    }

    companion object : MavericksViewModelFactory<CommentViewModel, CommentState> {
        override fun initialState(viewModelContext: ViewModelContext) = CommentState()
    }
}

/** The like of the comment at [position]: sent, then shown when the server has it. */
object LikeCommentUpdate {
    fun applyLikeToComment(comment: NewsComment, position: Int, viewModel: CommentViewModel, state: CommentState): Any? {
        val newsId = state.topNews?.newsId.orEmpty()
        return viewModel.viewModelScope.launch {
            with(viewModel) { api().likeComment(LikeCommentRequest(comment.commentId, newsId)).dataOrNull() } ?: return@launch
            viewModel.reduce {
                val liked = { c: NewsComment -> c.copy(isLike = !c.isLike, likeNum = c.likeNum + if (c.isLike) -1 else 1) }
                copy(comments = comments.mapIndexed { i, c -> if (i != position) c else liked(c) },
                    topReplyComment = topReplyComment?.let { if (it.commentId == comment.commentId) liked(it) else it })
            }
        }
    }
}

/** The reply page's list: the replies of its comment. */
object LikeReplyUpdate {
    fun withLikedReplyList(replies: ArrayList<NewsComment>, state: CommentState) = state.copy(comments = replies)
}

/** The news related to the page's news, shown in the recommendation row. */
object NewsRelatedUpdate {
    fun withNewsRelatedList(news: ArrayList<News>, state: CommentState) = state.copy(recommendNews = news)
}
