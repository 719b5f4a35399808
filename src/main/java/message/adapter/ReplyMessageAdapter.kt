/*
 * Renders reply notifications in a multitype RecyclerView list. onCreateViewHolder inflates
 * item_reply_message, looks up every required view, and wraps them in a ReplyMessageBinding held
 * by a BindingViewHolder. A full bind goes through bindItem, which fills text and images from the
 * item's messageInfo and wires clicks to the category, reply and notification handlers passed to
 * the constructor. A bind with a Bundle payload only swaps the like icon. Items must be
 * ShareChannelDelegate and holders BindingViewHolder<ReplyMessageBinding>, or the casts throw
 * ClassCastException.
 */
package message.adapter

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.fenmero.framework.frame.utils.TimeUtils
import com.fenmero.framework.frame.utils.setOnClick as click
import com.quadevik.livenews.base.ImageLoader
import com.quadevik.livenews.base.R
import com.quadevik.livenews.feed.category.Category
import com.quadevik.livenews.user.message.fragment.NotificationHandler
import com.quadevik.livenews.user.message.fragment.ReplyHandler
import com.drakeet.multitype.ItemViewDelegate as ItemDelegate
import mh.ShareChannelDelegate
import nh.ReplyMessageBinding
import viewholder.BindingViewHolder
import com.quadevik.livenews.user.R as UserR

class ReplyMessageAdapter(val category: Category,
                          val replyHandler: ReplyHandler,
                          val notificationHandler: NotificationHandler): ItemDelegate<Any, androidx.recyclerview.widget.RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(context: Context, parent: ViewGroup): RecyclerView.ViewHolder {
        val itemView = LayoutInflater.from(context).inflate(UserR.layout.item_reply_message, parent, false)
        // Every view of the layout is required; the first missing one fails with its resource name
        fun <T : View> findRequiredView(id: Int): T = itemView.findViewById<T>(id)
            ?: throw NullPointerException("Missing required view with ID: ".plus(itemView.resources.getResourceName(id)))
        // The result is discarded, so this lookup only checks that func_cl exists in the layout.
        findRequiredView<ConstraintLayout>(UserR.id.func_cl)
        val avatar = findRequiredView<AppCompatImageView>(UserR.id.iv_avatar)
        val likeIcon = findRequiredView<ImageView>(UserR.id.like_iv)
        val lineView = findRequiredView<View>(UserR.id.line_view)
        val newsLayout = findRequiredView<ConstraintLayout>(UserR.id.news_cl)
        val newsImage = findRequiredView<AppCompatImageView>(UserR.id.news_iv)
        val newsTitle = findRequiredView<TextView>(UserR.id.news_title)
        val replyButton = findRequiredView<LinearLayoutCompat>(UserR.id.reply_btn_ll)
        // Only a presence check, like func_cl; reply_ll is not passed to the binding.
        findRequiredView<ConstraintLayout>(UserR.id.reply_ll)
        val replyText = findRequiredView<TextView>(UserR.id.reply_tv)
        val reportIcon = findRequiredView<ImageView>(UserR.id.report_iv)
        val content = findRequiredView<AppCompatTextView>(UserR.id.tv_content)
        // Only a presence check; tv_msg_desc is not part of the binding.
        findRequiredView<AppCompatTextView>(UserR.id.tv_msg_desc)
        val timeText = findRequiredView<AppCompatTextView>(UserR.id.tv_time)
        val titleText = findRequiredView<AppCompatTextView>(UserR.id.tv_title)
        // The inflated root must be a ConstraintLayout, or this cast throws. The binding's
        // arguments are positional, so their order must follow the ReplyMessageBinding
        // constructor.
        val binding = ReplyMessageBinding(
            itemView as ConstraintLayout,
            avatar,
            likeIcon,
            lineView,
            newsLayout,
            newsImage,
            newsTitle,
            replyButton,
            replyText,
            reportIcon,
            content,
            timeText,
            titleText
        )
        return BindingViewHolder(binding)
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, item: Any) {
        val holder = viewHolder as BindingViewHolder<ReplyMessageBinding>
        val vItem = item as ShareChannelDelegate
        bindItem(holder, vItem)
    }

    /**
     * RecyclerView passes an empty list when no partial update was requested. In that case the
     * view gets a full bind.
     */
    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, item: Any, payloads: List<Any>) {
        val holder = viewHolder as BindingViewHolder<ReplyMessageBinding>
        val vItem = item as ShareChannelDelegate
        if (payloads.isEmpty()) {
            bindItem(holder, vItem)
            return
        }

        // Only the first payload is read. A non-Bundle payload, or a Bundle without "isLike",
        // leaves the holder unchanged and does not fall back to a full bind.
        if (payloads[0] is Bundle) {
            val bundle = payloads[0] as Bundle
            val binding = holder.binding
            // For example, a Bundle holding isLike=false sets the unliked icon and touches no
            // other view.
            if (bundle.containsKey("isLike")) {
                val isLike = bundle.getBoolean("isLike")
                if (isLike) {
                    binding.likeIcon.setImageResource(R.mipmap.ic_news_liked_v2)
                } else {
                    binding.likeIcon.setImageResource(R.mipmap.ic_news_unliked_v2)
                }
            }
        }
    }

    fun bindItem(holder: BindingViewHolder<ReplyMessageBinding>, item: ShareChannelDelegate) {
        holder.binding.run {
            // When messageInfo is null, nothing is set, so the views and click listeners keep what
            // this recycled holder last showed.
            item.messageInfo?.let { info ->
                ImageLoader.load(info.avatar, avatar, R.mipmap.ic_img_default)
                // A null nickname shows "LiveNews" instead.
                titleText.text = info.nickname ?: "LiveNews"
                timeText.text = TimeUtils.formatTime(info.time)
                content.text = info.replyComment
                replyText.text = info.comment
                newsTitle.text = info.title
                ImageLoader.load(info.imageUrl, newsImage, 0)

                // isLike is nullable; both null and false show the unliked icon.
                if (info.isLike == true) {
                    likeIcon.setImageResource(R.mipmap.ic_news_liked_v2)
                } else {
                    likeIcon.setImageResource(R.mipmap.ic_news_unliked_v2)
                }

                // Tapping the news block hands the info to category.handleArticle.
                newsLayout.click {
                    category.handleArticle(info)
                }

                likeIcon.click {
                    notificationHandler.handleNotification(info)
                }

                replyButton.click {
                    category.handleArticle(info)
                }

                // Report receives the whole item, not just its info, together with this adapter.
                reportIcon.click {
                    notificationHandler.handleReport(item, this@ReplyMessageAdapter)
                }

                // This like handler gets the item, this adapter and the holder.
                likeIcon.click {
                    notificationHandler.handleNotification(item, bindingAdapter = this@ReplyMessageAdapter, holder = holder)
                }

                replyButton.click {
                    replyHandler.handleReply(item = item, bindingAdapter = this@ReplyMessageAdapter)
                }
            }
        }
    }
}
