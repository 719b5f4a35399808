/*
 * Builds list content from CommentState in two modes. Type 0 hands a News list to
 * NewsRelatedUpdate and returns its result; any other type rebuilds the fragment's whole adapter
 * list and returns Unit.
 */
package com.quadevik.livenews.feed.detail.comment

import com.quadevik.livenews.feed.export.data.News
import ff.CommentTitleItem
import ff.RecommendItem

internal class ListUpdateFunction(private val target: Any, private val type: Int) : (CommentState) -> Any {

    override fun invoke(state: CommentState): Any {
        when (type) {
            0 -> {
                return NewsRelatedUpdate.withNewsRelatedList(target as ArrayList<News>, state)
            }

            else -> {
                target as CommentFragment
                state.topNews?.let { target.showTopNews(it) }
                val list = state.recommendNews
                // Row order is the optional recommendation row, then the title, then the comments,
                // which is the layout LikeCommentFunction's position offset assumes.
                val commentList = mutableListOf<Any>()
                if (list.isNotEmpty()) {
                    commentList.add(RecommendItem(list))
                }
                commentList.add(CommentTitleItem(commentNumber = state.commentNumber))
                commentList.addAll(state.comments)
                target.adapter.submitItems(commentList)
            }
        }
        return Unit
    }
}
