/*
 * Renders plain text notifications. The view holder inflates item_text_message, requires four
 * child views plus a ConstraintLayout root, and wraps them in a TextMessageBinding. Binding fills
 * the avatar, name, time and a combined text from the item's messageInfo. Tapping the row passes
 * that info to the fragment's toDetailFragment. Only the payload-free onBindViewHolder is
 * overridden here.
 */
package message.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.fenmero.framework.frame.utils.TimeUtils
import com.quadevik.livenews.base.ImageLoader
import com.quadevik.livenews.base.R
import com.quadevik.livenews.user.message.fragment.MessageNotificationFragment
import com.drakeet.multitype.ItemViewDelegate as ItemDelegate
import mh.TextMessageItem
import nh.TextMessageBinding
import viewholder.BindingViewHolder
import com.quadevik.livenews.user.R as UserR

class TextMessageAdapter(val fragment: MessageNotificationFragment): ItemDelegate<Any, androidx.recyclerview.widget.RecyclerView.ViewHolder>() {
    override fun onCreateViewHolder(context: Context, parent: ViewGroup): RecyclerView.ViewHolder {
        val itemView = LayoutInflater.from(context).inflate(UserR.layout.item_text_message, parent, false)
        // Every view of the layout is required; the first missing one fails with its resource name
        fun <T : View> findRequiredView(id: Int): T = itemView.findViewById<T>(id)
            ?: throw NullPointerException("Missing required view with ID: ".plus(itemView.resources.getResourceName(id)))
        val avatar = findRequiredView<AppCompatImageView>(UserR.id.iv_avatar)
        val content = findRequiredView<AppCompatTextView>(UserR.id.tv_content)
        val timeText = findRequiredView<AppCompatTextView>(UserR.id.tv_time)
        val titleText = findRequiredView<AppCompatTextView>(UserR.id.tv_title)
        // The root must be a ConstraintLayout, or this cast throws.
        val binding = TextMessageBinding(
            avatar,
            content,
            timeText,
            titleText,
            itemView as ConstraintLayout
        )
        return BindingViewHolder(binding)
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, item: Any) {
        val holder = viewHolder as BindingViewHolder<TextMessageBinding>
        val vItem = item as TextMessageItem
        holder.bindItem(vItem)
    }

    private fun BindingViewHolder<TextMessageBinding>.bindItem(item: TextMessageItem) = binding.run {

        // A null messageInfo skips all binding, so a recycled holder keeps its previous content
        // and click listener.
        item.messageInfo?.let { info ->
            ImageLoader.load(info.avatar, avatar, R.mipmap.ic_img_default)
            titleText.text = info.nickname ?: "LiveNews"
            timeText.text = TimeUtils.formatTime(info.time)
            // With title "A" and content "B", the text becomes "A\nB". With empty content, it
            // shows just "A".
            if (info.content.isNotEmpty()) {
                content.text = "${info.title}\n${info.content}"
            } else {
                content.text = info.title
            }

            // The listener is reset on every bind, so it always opens the info of the item bound
            // last.
            root.setOnClickListener {
                fragment.toDetailFragment(info)
            }
        }
    }
}
