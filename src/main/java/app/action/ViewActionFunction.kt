/*
 * Turns a target object and an integer code into a no-argument callback whose invoke casts the
 * target to the type that code expects and runs one action. Codes 0 to 3 act on a web view, a
 * publisher view, a detail fragment or a home fragment and return Unit. Any other code wraps the
 * target in a NewsContentDaoImpl and returns it. The caller must pair each code with a matching
 * target, since every branch casts without checking.
 */
package app.action

import toast.ToastUtils
import kotlin.jvm.functions.Function0 as ActionCallback
import app.database.NewsContentDaoImpl
import com.fenmero.global.stat.RecommendFeedbackStatEvent
import com.fenmero.global.statistics.CommonEventValue
import com.quadevik.livenews.base.db.LiveNewsPublicDatabase_Impl
import com.quadevik.livenews.base.ui.interact.NewsPublisherView
import com.quadevik.livenews.feed.detail.CommonActions as NewsDetailAction
import com.quadevik.livenews.feed.detail.RenderDetailFragment
import com.quadevik.livenews.feed.export.data.NewsComment
import com.quadevik.livenews.story.book.HomeFragment
import com.quadevik.livenews.webview.LiveNewsWebView
import databinding.FragmentRenderDetailBinding

class ViewActionFunction(val target: Any, val type: Int) : ActionCallback<Any?> {
    override fun invoke(): Any? {
        return when (type) {
            0 -> {
                val view = target as LiveNewsWebView
                // Back press steps back through the page history first and closes the screen only
                // when no history is left.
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
                // Empty text returns at once, but text made only of spaces is not trimmed and goes
                // on to be sent.
                val content = (fragment.binding as FragmentRenderDetailBinding).bottomLayout.commentEt.text.toString().takeIf {
                    it.isNotEmpty()
                } ?: return Unit
                // Exactly 500 characters is accepted; 501 characters shows the toast and sends
                // nothing.
                if (content.length > 500) {
                    ToastUtils.show(com.quadevik.livenews.base.R.string.news_comment_content_exceeds_limit)
                    return Unit
                }
                // With no newsId nothing is sent, no event is reported and the editor stays open.
                fragment.newsId?.let {
                    // The edit box's tag holds the comment being replied to; a null tag sends a
                    // top-level comment.
                    val replyTo = (fragment.binding as FragmentRenderDetailBinding).bottomLayout.commentEt.tag as NewsComment?
                    fragment.detailViewModel().handleAction(
                        NewsDetailAction.SendComment(content, it, replyTo)
                    )
                    // The feedback event is reported only after the comment has been handed to the
                    // view model.
                    RecommendFeedbackStatEvent(CommonEventValue.Feedback.COMMENT).apply {
                        itemIdKey.set(it)
                        recIdKey.set(fragment.newsRecId)
                        fromKey.set(fragment.from)
                        genderKey.set(fragment.gender)
                        typeKey.set(RecommendFeedbackStatEvent.Type.NEWS)
                    }.report()
                    fragment.hideCommentEditor()
                }
                Unit
            }

            3 -> {
                (target as HomeFragment).binding!!.commonRecyclerView.setHasFillData(true)
                Unit
            }

            else -> {
                // This is the only branch that returns a real value instead of Unit.
                NewsContentDaoImpl(target as LiveNewsPublicDatabase_Impl)
            }
        }
    }
}
