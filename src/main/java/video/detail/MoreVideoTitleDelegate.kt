/*
 * Shows a section heading row in a multitype RecyclerView list. onCreateViewHolder inflates
 * item_video_detail_more_item and wraps it in a binding built by hand. onBindViewHolder copies the
 * item's moreName into that binding's text view.
 */
package video.detail
import androidx.viewbinding.ViewBindings

import viewholder.BindingViewHolder
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.feed.items.VideoMoreTitleItem
import com.quadevik.livenews.video.R
import databinding.ItemVideoDetailMoreItemBinding as VideoDetailMoreItemBinding
import com.drakeet.multitype.ItemViewDelegate as ItemDelegate

class MoreVideoTitleDelegate : ItemDelegate<Any, androidx.recyclerview.widget.RecyclerView.ViewHolder>() {
    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, data: Any) {
        viewHolder as BindingViewHolder<VideoDetailMoreItemBinding>
        // This cast is checked, so the adapter must route only VideoMoreTitleItem to this
        // delegate, or a ClassCastException is thrown.
        data as VideoMoreTitleItem
        viewHolder.binding.videoMoreTitleTv.text = data.moreName
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(context)
        // attachToRoot is false because the RecyclerView adds the view itself; parent only
        // supplies layout params.
        val view = inflater.inflate(R.layout.item_video_detail_more_item, parent, false)
        // findChildViewById returns null when the id is absent, so a broken layout fails here with
        // the resource name.
        val videoMoreTitleTv = ViewBindings.findChildViewById(view, R.id.video_more_title_tv) as AppCompatTextView?
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.video_more_title_tv)
            )
        // The cast requires the layout's root to be a ConstraintLayout.
        val binding = VideoDetailMoreItemBinding(
            view as ConstraintLayout,
            videoMoreTitleTv,
        )
        return BindingViewHolder(binding)
    }
}
