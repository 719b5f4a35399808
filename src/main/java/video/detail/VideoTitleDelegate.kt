/*
 * Shows the video's description as a title row. onCreateViewHolder inflates
 * item_video_detail_title, whose root is itself the title TextView. onBindViewHolder writes the
 * VideoTitleItem's description into it.
 */
package video.detail

import viewholder.BindingViewHolder
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.feed.items.VideoTitleItem
import com.quadevik.livenews.video.R
import databinding.ItemVideoDetailTitleBinding as VideoDetailTitleBinding
import com.drakeet.multitype.ItemViewDelegate as ItemDelegate

class VideoTitleDelegate : ItemDelegate<Any, androidx.recyclerview.widget.RecyclerView.ViewHolder>() {
    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, data: Any) {
        viewHolder as BindingViewHolder<VideoDetailTitleBinding>
        // This cast is checked, so any other item type routed here throws a ClassCastException.
        data as VideoTitleItem
        viewHolder.binding.title.text = data.description
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(context)
        val view = inflater.inflate(R.layout.item_video_detail_title, parent, false)
        if (view == null) {
            throw NullPointerException("rootView")
        }
        // The same view is passed as both root and title because the layout's root is the
        // TextView; the cast requires that.
        val binding = VideoDetailTitleBinding(
            view as TextView,
            view,
        )
        return BindingViewHolder(binding)
    }
}
