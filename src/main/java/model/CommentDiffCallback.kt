package model

import android.os.Bundle
import androidx.recyclerview.widget.DiffUtil
import com.quadevik.livenews.feed.export.data.NewsComment

/**
 * Comments diff by id; a like or a new reply changes a row's content. A change to the likes goes to
 * the row as NewsComment's payload; any other change (an empty payload) binds the row again.
 */
class CommentDiffCallback : DiffUtil.ItemCallback<NewsComment>() {
    override fun areItemsTheSame(oldItem: NewsComment, newItem: NewsComment) = oldItem.commentId == newItem.commentId

    override fun areContentsTheSame(oldItem: NewsComment, newItem: NewsComment) = oldItem.areContentsTheSame(newItem)

    override fun getChangePayload(oldItem: NewsComment, newItem: NewsComment) =
        oldItem.getChangePayload(newItem).takeUnless { it is Bundle && it.isEmpty }
}
