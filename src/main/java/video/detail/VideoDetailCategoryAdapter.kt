/*
 * Shows the source and time line of a detail video. onCreateViewHolder checks that both text views
 * exist and builds the binding, and onBindViewHolder fills them from the item.
 */
package video.detail

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.feed.items.VideoCategoryItem
import androidx.viewbinding.ViewBindings
import com.quadevik.livenews.base.TimeFormatter
import com.quadevik.livenews.video.R
import viewholder.BindingViewHolder
import com.drakeet.multitype.ItemViewDelegate as ItemDelegate
import video.databinding.ItemVideoDetailCategoryBinding as VideoDetailCategoryBinding

class VideoDetailCategoryAdapter : ItemDelegate<VideoCategoryItem, BindingViewHolder<VideoDetailCategoryBinding>>() {

    override fun onBindViewHolder(
        holder: BindingViewHolder<VideoDetailCategoryBinding>,
        item: VideoCategoryItem
    ) {
        val binding = holder.binding
        binding.sourceTv.text = item.from
        // item.time is multiplied by 1000 before formatting, so a value of 60 reaches
        // TimeFormatter.format as 60000.
        binding.timeTv.text = TimeFormatter.format(item.time * 1000);
    }

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup
    ): BindingViewHolder<VideoDetailCategoryBinding> {
        val view = LayoutInflater
            .from(context)
            .inflate(R.layout.item_video_detail_category, parent, false)
        // Each required child is looked up in turn; the first missing ID is reported
        var id = R.id.source_tv
        val sourceTv = ViewBindings.findChildViewById<AppCompatTextView>(view, id)
        if (sourceTv != null) {
            id = R.id.time_tv
            val timeTv = ViewBindings.findChildViewById<AppCompatTextView>(view, id)
            if (timeTv != null) {
                // Casting the root to ConstraintLayout throws ClassCastException if the layout's
                // root is another type.
                val binding = VideoDetailCategoryBinding(view as ConstraintLayout, sourceTv, timeTv)
                return BindingViewHolder(binding)
            }
        }
        // If source_tv is found but time_tv is not, id already holds time_tv, so the message names
        // it.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }
}
