package app.action

import androidx.datastore.preferences.b_2
import app.callback.ActionCallback
import app.database.NewsContentDaoImpl
import com.fenmero.global.stat.RecommendFeedbackStatEvent
import com.fenmero.global.statistics.CommonEventValue
import com.quadevik.livenews.base.db.LiveNewsPublicDatabase_Impl
import com.quadevik.livenews.base.ui.interact.NewsPublisherView
import com.quadevik.livenews.feed.detail.NewsDetailAction
import com.quadevik.livenews.feed.detail.RenderDetailFragment
import com.quadevik.livenews.feed.export.data.NewsComment
import com.quadevik.livenews.story.book.HomeFragment
import com.quadevik.livenews.webview.LiveNewsWebView

/**
 * target is cast to the type each branch expects; a mismatched target throws ClassCastException.
 */
class ViewActionFunction(val target: Any, val type: Int) : ActionCallback<Any?> {
    override fun invoke(): Any? {
        return when (type) {
            0 -> {
                val view = target as LiveNewsWebView
                // Back steps through the page history first and closes the view only when there is
                // none.
                if (view.binding.webView.canGoBack()) {
                    view.binding.webView.goBack()
                } else {
                    view.finish()
                }
                Unit
            }

            1 -> {
                (target as NewsPublisherView).setFavoriteSelectedCallback?.invoke()
                Unit
            }

            2 -> {
                val fragment = target as RenderDetailFragment
                // Empty input returns at once; whitespace-only text is not empty and still goes
                // on.
                val content = fragment.binding!!.commentBar.commentInput.text.toString().takeIf {
                    it.isNotEmpty()
                } ?: return Unit
                // Text over 500 characters shows a limit message and is not sent.
                if (content.length > 500) {
                    b_2.q(com.quadevik.livenews.base.R.string.news_comment_content_exceeds_limit)
                    return Unit
                }
                // With no news id, nothing is sent, no event is reported and the editor stays
                // open.
                fragment.newsId?.let {
                    // The input's tag carries the comment being replied to; null means a top-level
                    // comment.
                    val replyTo = fragment.binding!!.commentBar.commentInput.tag as NewsComment?
                    fragment.viewModel.handleAction(
                        NewsDetailAction.SubmitComment(content, it, replyTo)
                    )
                    RecommendFeedbackStatEvent(CommonEventValue.Feedback.COMMENT).apply {
                        itemIdKey.set(it)
                        recIdKey.set(fragment.recId)
                        fromKey.set(fragment.from)
                        genderKey.set(fragment.gender)
                        typeKey.set(RecommendFeedbackStatEvent.Type.NEWS)
                    }.report()
                    fragment.hideCommentEditor()
                }
                Unit
            }

            3 -> {
                (target as HomeFragment).binding!!.homeContent.setHasFillData(true)
                Unit
            }

            else -> {
                NewsContentDaoImpl(target as LiveNewsPublicDatabase_Impl)
            }
        }
    }
}
