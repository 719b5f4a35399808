package af

import android.view.View
import com.quadevik.livenews.feed.detail.RenderDetailIntent
import com.quadevik.livenews.feed.detail.comment.CommentAdapter
import com.quadevik.livenews.feed.detail.comment.CommentListener
import com.quadevik.livenews.feed.export.data.NewsComment
import viewholder.BindingViewHolder

/**
 * The like button of a comment or of one of its replies: the row's screen likes it (a reply has no
 * replies of its own, so its list is null).
 */
class LikeClickCallback(private val adapter: CommentAdapter, private val holder: BindingViewHolder<*>, private val comment: NewsComment) : (View) -> Unit {
    override fun invoke(view: View) {
        val type = if (comment.replyComments == null) RenderDetailIntent.CommentAction.LIKE_REPLY else RenderDetailIntent.CommentAction.LIKE
        (adapter.listener as CommentListener).onCommentAction(type, comment)
    }
}
