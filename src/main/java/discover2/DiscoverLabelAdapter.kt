/*
 * Shows one NewsTag as a hashtag chip in a MultiType list. onCreateViewHolder inflates a layout
 * whose root must be an AppCompatTextView and wraps it in a BindingViewHolder. onBindViewHolder
 * picks a background from the shared list by adapter position, writes "#" plus the tag name and
 * sets a click handler built from the tag.
 */
package discover2

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.fenmero.framework.frame.utils.AppUtils
import com.fenmero.framework.frame.utils.ViewUtils
import com.quadevik.livenews.base.R
import com.quadevik.livenews.base.share.video.DispatchLambda
import com.quadevik.livenews.feed.export.data.NewsTag
import discoverbinding.ItemDiscoverLabelBinding as DiscoverLabelBinding
import com.drakeet.multitype.ItemViewDelegate
import viewholder.BindingViewHolder

class DiscoverLabelAdapter : ItemViewDelegate<Any, androidx.recyclerview.widget.RecyclerView.ViewHolder>() {

    companion object {
        /**
         * Three backgrounds are cycled by position, so adjacent chips never share one.
         */
        val backgrounds = listOf(
            R.drawable.bg_label_1,
            R.drawable.bg_label_2,
            R.drawable.bg_label_3,
        )
    }

    override fun onBindViewHolder(vh: RecyclerView.ViewHolder, data: Any) {
        val viewHolder = vh as BindingViewHolder<DiscoverLabelBinding>
        val label = data as NewsTag

        // Position 4 gives 4 % 3 = 1, so the fifth chip gets bg_label_2, and the pattern restarts
        // every three items.
        val background = backgrounds[vh.bindingAdapterPosition % backgrounds.size]
        viewHolder.binding.root.setBackgroundDrawable(ContextCompat.getDrawable(AppUtils.getContext(), background))
        viewHolder.binding.root.text = "#${label.name}"

        ViewUtils.setOnClick(viewHolder.binding.root, DispatchLambda(label, 22))
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(context)
            .inflate(com.quadevik.livenews.discover.R.layout.item_discover_label, parent, false)
        if (view == null) {
            throw NullPointerException("rootView")
        }
        return BindingViewHolder(
            DiscoverLabelBinding(view as AppCompatTextView)
        )
    }
}
