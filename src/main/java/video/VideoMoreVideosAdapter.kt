/*
 * Binds one VideoMoreItem row in a list of further videos: like and share counts, description,
 * optional publisher name, formatted time, a rounded thumbnail and a divider. onCreateViewHolder
 * inflates the row, requires fourteen children in a fixed order and builds the binding from the
 * root and seven of them. onBindViewHolder fills those views, attaches a click listener built from
 * the item and hides the divider only on the last row, judged against the owning adapter's item
 * count.
 */
package video
import androidx.viewbinding.ViewBindings

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.feed.items.VideoMoreItem
import app.viewutils.hide
import app.viewutils.show
import com.quadevik.livenews.base.ImageLoader
import com.quadevik.livenews.base.TimeFormatter
import com.quadevik.livenews.video.R
import com.drakeet.multitype.ItemViewDelegate
import videobinding.ItemVideoMoreVideosItemBinding as VideoMoreVideosBinding
import viewholder.BindingViewHolder
import video.detail.VideoMoreClickListener

class VideoMoreVideosAdapter : ItemViewDelegate<Any, androidx.recyclerview.widget.RecyclerView.ViewHolder>() {

    override fun onBindViewHolder(vh: RecyclerView.ViewHolder, data: Any) {
        val viewHolder = vh as BindingViewHolder<VideoMoreVideosBinding>
        val item = data as VideoMoreItem
        val binding = viewHolder.binding
        // Every displayed field comes from item.video; the item itself goes only to the click
        // listener.
        val video = item.video

        // Counts are shown via toString, so 1200 appears as 1200 with no grouping or abbreviation.
        binding.videoLikeTv.text = video.likeCount.toString()
        binding.videoDescriptionTv.text = video.description
        // isNullOrEmpty is true for a null publisher, a null name or an empty name, so the !!
        // below runs only with a non-null publisher.
        if (video.publisher?.name.isNullOrEmpty()) {
            binding.videoSourceTv.hide()
        } else {
            binding.videoSourceTv.text = video.publisher!!.name
            // show() is needed because a recycled holder may still be hidden from an earlier row
            // that had no publisher.
            binding.videoSourceTv.show()
        }
        binding.videoShareTv.text = video.shareCount.toString()
        // The video time is in seconds; the formatter takes milliseconds
        binding.videoTimeTv.text = TimeFormatter.format(video.time * 1000)
        // Loading is skipped when the video has no thumbnail, and the recycled image is cleared.
        if (video.thumbnail == null) ImageLoader.clear(binding.thumbnail)
        // A thumbnail's url loads as a rounded image, with 10 passed as the rounding argument.
        video.thumbnail?.let { ImageLoader.loadRoundImage(it.url, binding.thumbnail, 10) }

        // The listener is rebuilt on each bind from the whole item and the constant 3.
        binding.root.setOnClickListener(VideoMoreClickListener(item, 3))

        // adapter is the MultiTypeAdapter this delegate sits in. With 5 items, only position 4
        // equals 5 - 1, so only the last row loses its divider, and the VISIBLE branch restores it
        // on recycled holders.
        if (viewHolder.bindingAdapterPosition == adapter.itemCount - 1) {
            binding.div.setVisibility(View.GONE)
        } else {
            binding.div.setVisibility(View.VISIBLE)
        }
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup): RecyclerView.ViewHolder {
        // Inflating with the parent but attachToRoot false gives the row the parent's layout
        // params and leaves attaching it to the RecyclerView.
        val view = LayoutInflater.from(context).inflate(R.layout.item_video_more_videos_item, parent, false)
        // Look up each required child; the id of the first missing one is reported
        var id = R.id.div
        val div = ViewBindings.findChildViewById(view, id) as View?
        if (div != null) {
            id = R.id.player_btn
            // Children the binding does not keep, such as player_btn and the ConstraintLayout
            // groups, must still exist; only their presence is checked.
            if ((ViewBindings.findChildViewById(view, id) as AppCompatImageView?) != null) {
                id = R.id.thumbnail
                val thumbnail = ViewBindings.findChildViewById(view, id) as AppCompatImageView?
                if (thumbnail != null) {
                    id = R.id.toolbar_cl
                    if ((ViewBindings.findChildViewById(view, id) as ConstraintLayout?) != null) {
                        id = R.id.video_description_tv
                        val descriptionTv = ViewBindings.findChildViewById(view, id) as AppCompatTextView?
                        if (descriptionTv != null) {
                            id = R.id.video_like_cl
                            if ((ViewBindings.findChildViewById(view, id) as ConstraintLayout?) != null) {
                                id = R.id.video_like_iv
                                if ((ViewBindings.findChildViewById(view, id) as AppCompatImageView?) != null) {
                                    id = R.id.video_like_tv
                                    val likeTv = ViewBindings.findChildViewById(view, id) as AppCompatTextView?
                                    if (likeTv != null) {
                                        id = R.id.video_share_cl
                                        if ((ViewBindings.findChildViewById(view, id) as ConstraintLayout?) != null) {
                                            id = R.id.video_share_iv
                                            if ((ViewBindings.findChildViewById(view, id) as AppCompatImageView?) != null) {
                                                id = R.id.video_share_tv
                                                val shareTv = ViewBindings.findChildViewById(view, id) as AppCompatTextView?
                                                if (shareTv != null) {
                                                    id = R.id.video_source_tv
                                                    val sourceTv = ViewBindings.findChildViewById(view, id) as AppCompatTextView?
                                                    if (sourceTv != null) {
                                                        id = R.id.video_thumbnail_cl
                                                        if ((ViewBindings.findChildViewById(view, id) as ConstraintLayout?) != null) {
                                                            id = R.id.video_time_tv
                                                            val timeTv = ViewBindings.findChildViewById(view, id) as AppCompatTextView?
                                                            if (timeTv != null) {
                                                                // A root that is not a ConstraintLayout fails here
                                                                // with ClassCastException, not with the missing-view
                                                                // error.
                                                                val root = view as ConstraintLayout
                                                                // Argument order follows the binding constructor:
                                                                // root, div and thumbnail, then the description,
                                                                // like, share, source and time text views.
                                                                return BindingViewHolder(
                                                                    VideoMoreVideosBinding(
                                                                        root, div, thumbnail, descriptionTv, likeTv,
                                                                        shareTv, sourceTv, timeTv
                                                                    )
                                                                )
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // If video_share_iv is missing, the nesting unwinds with id still at R.id.video_share_iv,
        // and that resource name ends the message.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }
}
