/*
 * Renders one news comment row for a multi-type RecyclerView, with up to two of its replies shown
 * inline. onCreateViewHolder inflates item_comments, checks that every required child view exists,
 * and wraps them in a HomeFeedState binding held by a BindingViewHolder. A full bind goes through
 * bindComment. A payload bind carrying a Bundle redraws only the like icon and count. Each click
 * handler receives this adapter, and the like handlers also receive the holder, so they can reach
 * the fragment through listener and redraw the row.
 */
package com.quadevik.livenews.feed.detail.comment
import androidx.viewbinding.ViewBindings

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.fenmero.framework.frame.utils.AppUtils
import com.fenmero.framework.frame.utils.ViewUtils
import com.quadevik.livenews.base.BaseFragment
import com.quadevik.livenews.base.ImageLoader
import com.quadevik.livenews.base.R
import com.quadevik.livenews.base.TimeFormatter
import com.quadevik.livenews.feed.category.SeeMoreRepliesClick
import com.quadevik.livenews.feed.detail.ReplyCommentClick
import com.quadevik.livenews.feed.export.data.News
import com.quadevik.livenews.feed.export.data.NewsComment
import com.webtoonscorp.android.readmore.ReadMoreTextView
import ef.HomeFeedState
import com.drakeet.multitype.ItemViewDelegate as ItemDelegate
import viewholder.BindingViewHolder
import af.LikeClickCallback
import app.viewutils.hide
import app.viewutils.show
import com.quadevik.livenews.feed.R as FeedR

class CommentAdapter(val news: News, actions: CommentActions, val showReplies: Boolean) :
    ItemDelegate<Any, androidx.recyclerview.widget.RecyclerView.ViewHolder>() {

    /**
     * The cast runs at construction, so passing a CommentActions that is not a BaseFragment throws
     * ClassCastException immediately rather than at the first click.
     */
    val listener = actions as BaseFragment<*>

    companion object {
        @JvmStatic
        fun setLikeIcon(isLike: Boolean, like: ImageView) {
            if (isLike) like.setImageResource(R.mipmap.ic_new_like) else like.setImageResource(
                R.mipmap.ic_new_unlike
            )
        }
    }

    /**
     * Binding without payloads always does a full rebind; an item that is not a NewsComment fails
     * the cast with ClassCastException.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: Any) {
        bindComment(holder as BindingViewHolder<HomeFeedState>, item as NewsComment)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: Any, payloads: List<Any>) {
        val h = holder as BindingViewHolder<HomeFeedState>
        item as NewsComment
        // An empty payload list means RecyclerView wants the whole row redrawn, so this falls back
        // to bindComment.
        if (payloads.isEmpty()) {
            bindComment(holder, item)
        } else {
            // Only the first payload is inspected, and only when it is a Bundle; any other payload
            // leaves the row untouched.
            if (payloads[0] is Bundle) {
                val bundle = payloads[0] as Bundle
                val b = h.binding
                // The keys are independent, so a Bundle with only likeNum updates the count and
                // keeps the current icon.
                if (bundle.containsKey("isLike")) {
                    val isLike = bundle.getBoolean("isLike")
                    setLikeIcon(isLike, b.commentLikeIv)
                }
                if (bundle.containsKey("likeNum")) {
                    // Bundle.getLong returns 0 when the value under this key was not stored as a
                    // long, so senders must put a long here.
                    val likeNum = bundle.getLong("likeNum")
                    b.commentLikeTv.text = likeNum.toString()
                }
            }
        }

    }

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup
    ): RecyclerView.ViewHolder {
        // attachToRoot is false because RecyclerView attaches the item view itself.
        val inflate = LayoutInflater.from(context).inflate(FeedR.layout.item_comments, parent, false)

        // 按顺序查找子 View，缺少任意一个时抛出异常
        fun <T : View> requireView(id: Int): T =
            (ViewBindings.findChildViewById(inflate, id) as T?)
                ?: throw NullPointerException(
                    "Missing required view with ID: ".plus(inflate.resources.getResourceName(id))
                )

        // The results of these container lookups are discarded, but each call still throws if the
        // layout lacks that id.
        requireView<ConstraintLayout>(FeedR.id.comment_bottom_cl)
        requireView<ConstraintLayout>(FeedR.id.comment_cl)
        val commentContentTv = requireView<ReadMoreTextView>(FeedR.id.comment_content_tv)
        val commentLikeIv = requireView<ImageView>(FeedR.id.comment_like_iv)
        val commentLikeTv = requireView<TextView>(FeedR.id.comment_like_tv)
        val commentReplyTv = requireView<LinearLayoutCompat>(FeedR.id.comment_reply_tv)
        val commentReportTv = requireView<TextView>(FeedR.id.comment_report_tv)
        val commentTimeTv = requireView<TextView>(FeedR.id.comment_time_tv)
        requireView<ConstraintLayout>(FeedR.id.comment_top_cl)
        val commentUserAvatar = requireView<ImageView>(FeedR.id.comment_user_avatar)
        val commentUserName = requireView<TextView>(FeedR.id.comment_user_name)
        requireView<ConstraintLayout>(FeedR.id.main_cl)
        val reply1Cl = requireView<ConstraintLayout>(FeedR.id.reply1_cl)
        val reply1ContentTv = requireView<ReadMoreTextView>(FeedR.id.reply1_content_tv)
        val reply1LikeIv = requireView<ImageView>(FeedR.id.reply1_like_iv)
        val reply1LikeTv = requireView<TextView>(FeedR.id.reply1_like_tv)
        val reply1ReportTv = requireView<TextView>(FeedR.id.reply1_report_tv)
        val reply1TimeTv = requireView<TextView>(FeedR.id.reply1_time_tv)
        val reply1UserIv = requireView<ImageView>(FeedR.id.reply1_user_iv)
        val reply1UserNameTv = requireView<TextView>(FeedR.id.reply1_user_name_tv)
        val reply2Cl = requireView<ConstraintLayout>(FeedR.id.reply2_cl)
        val reply2ContentTv = requireView<ReadMoreTextView>(FeedR.id.reply2_content_tv)
        val reply2LikeIv = requireView<ImageView>(FeedR.id.reply2_like_iv)
        val reply2LikeTv = requireView<TextView>(FeedR.id.reply2_like_tv)
        val reply2ReportTv = requireView<TextView>(FeedR.id.reply2_report_tv)
        val reply2TimeTv = requireView<TextView>(FeedR.id.reply2_time_tv)
        val reply2UserIv = requireView<ImageView>(FeedR.id.reply2_user_iv)
        val reply2UserNameTv = requireView<TextView>(FeedR.id.reply2_user_name_tv)
        val seeMoreReply = requireView<TextView>(FeedR.id.see_more_reply)

        // The root is cast to ConstraintLayout, and the arguments must stay in the order of the
        // HomeFeedState constructor parameters, since many of them share a type and a swap would
        // still compile.
        val binding = HomeFeedState(
            (inflate as ConstraintLayout),
            commentContentTv,
            commentLikeIv,
            commentLikeTv,
            commentReplyTv,
            commentReportTv,
            commentTimeTv,
            commentUserAvatar,
            commentUserName,
            reply1Cl,
            reply1ContentTv,
            reply1LikeIv,
            reply1LikeTv,
            reply1ReportTv,
            reply1TimeTv,
            reply1UserIv,
            reply1UserNameTv,
            reply2Cl,
            reply2ContentTv,
            reply2LikeIv,
            reply2LikeTv,
            reply2ReportTv,
            reply2TimeTv,
            reply2UserIv,
            reply2UserNameTv,
            seeMoreReply,
        )
        return BindingViewHolder(binding)
    }

    /**
     * Holders are recycled, so every view is reset on each call. Reply rows are hidden first and
     * shown again only when reply data exists; without this, a reused row would keep showing the
     * previous comment's replies.
     */
    fun bindComment(holder: BindingViewHolder<HomeFeedState>, it: NewsComment) {
        val b = holder.binding
        b.reply1Cl.hide()
        b.reply2Cl.hide()
        ImageLoader.load(it.user.avatar, b.commentUserAvatar, R.mipmap.ic_img_default)
        b.commentUserName.text = it.user.name
        setLikeIcon(it.isLike, b.commentLikeIv)
        b.commentLikeTv.text = it.likeNum.toString()
        b.commentContentTv.text = it.content
        // Multiplying by 1000 turns createTs from seconds into milliseconds, for example
        // 1700000000 becomes 1700000000000. The L suffix keeps the product in Long, so an Int
        // timestamp cannot overflow.
        b.commentTimeTv.text = TimeFormatter.format(it.createTs * 1000L)
        // The reply button's visibility comes only from the constructor flag and is the same for
        // every row.
        if (showReplies) {
            b.commentReplyTv.show()
        } else {
            b.commentReplyTv.hide()
        }
        // See more appears once at least two replies are present. Its label uses replyCommentNum
        // rather than the list size, so two loaded replies with replyCommentNum 15 show 15.
        if (it.replyComments != null && (it.replyComments!!.size>=2)) {
            b.seeMoreReply.text = String.format(AppUtils.getString(R.string.news_see_more_reply, it.replyCommentNum))
            b.seeMoreReply.show()
        }else{
            b.seeMoreReply.hide()
        }
        // This listener is attached even when the label is hidden.
        ViewUtils.setOnClick(b.seeMoreReply, SeeMoreRepliesClick(2, it, this))
        // At most two replies are drawn: index 0 goes into reply1 and index 1 into reply2, and any
        // further entries in the list are not displayed by this row.
        if (!it.replyComments.isNullOrEmpty()) {
            val comment1 = it.replyComments!![0]
            b.reply1Cl.show()
            ImageLoader.load(comment1.user.avatar, b.reply1UserIv, R.mipmap.ic_img_default)
            b.reply1UserNameTv.text = comment1.user.name
            val isLike = comment1.isLike
            val isLike1 = b.reply1LikeIv
            setLikeIcon(isLike, isLike1)
            b.reply1LikeTv.text = comment1.likeNum.toString()
            b.reply1ContentTv.text = comment1.content
            b.reply1TimeTv.text = TimeFormatter.format(comment1.createTs * 1000L)
            ViewUtils.setOnClick(b.reply1ReportTv, ReplyClick(1, this, comment1))
            ViewUtils.setOnClick(isLike1, LikeClickCallback(this, holder, comment1))
            // The second slot is filled only when the list holds more than one reply; otherwise
            // reply2Cl stays hidden from the reset at the top.
            if (it.replyComments!!.size > 1) {
                val comment2 = it.replyComments!![1]
                b.reply2Cl.show()
                ImageLoader.load(comment2.user.avatar, b.reply2UserIv, R.mipmap.ic_img_default)
                b.reply2UserNameTv.text = comment2.user.name
                val isLike2 = comment2.isLike
                val isLike22 = b.reply2LikeIv
                setLikeIcon(isLike2, isLike22)
                b.reply2LikeTv.text = comment2.likeNum.toString()
                b.reply2ContentTv.text = comment2.content
                b.reply2TimeTv.text = TimeFormatter.format(comment2.createTs * 1000L)
                ViewUtils.setOnClick(b.reply2ReportTv, ReplyCommentClick(1, this, comment2))
                ViewUtils.setOnClick(isLike22, LikeClickCallback(this, holder, comment2))
            }
        }
        // The top-level listeners are set on every bind, so a recycled row never keeps a handler
        // bound to a previous comment.
        ViewUtils.setOnClick(b.commentLikeIv, LikeClickCallback(this, holder, it))
        ViewUtils.setOnClick(b.commentReplyTv, ReplyClick(0, this, it))
        ViewUtils.setOnClick(b.commentReportTv, ReportClick(1, this, it))
    }


}
