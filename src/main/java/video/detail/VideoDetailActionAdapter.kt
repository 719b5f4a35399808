/*
 * Renders the like, share, report and download action row under a detail video as a MultiType
 * delegate. onCreateViewHolder inflates the row and checks that all nine required children exist.
 * The two-argument onBindViewHolder draws the like state, count and download state, installs four
 * click listeners and toggles the download container. The payload overload either falls back to
 * that full bind or applies a partial Bundle update to only the icons and count. The fragment
 * passed in is kept as a public field.
 */
package video.detail

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.feed.items.VideoActionItem
import app.viewutils.hide
import androidx.viewbinding.ViewBindings
import video.detail.VideoDownloadClickListener
import video.detail.VideoLikeClickListener
import video.detail.VideoReportClickListener
import video.detail.VideoShareClickListener
import com.quadevik.livenews.video.R
import com.quadevik.livenews.video.detail.VideoDetailFragment
import com.quadevik.livenews.feed.export.data.LikeStatus
import viewholder.BindingViewHolder
import com.drakeet.multitype.ItemViewDelegate as ItemDelegate
import video.databinding.ItemVideoDetailActionBinding as VideoDetailActionBinding

class VideoDetailActionAdapter(@JvmField val fragment: VideoDetailFragment) :
    ItemDelegate<VideoActionItem, BindingViewHolder<VideoDetailActionBinding>>() {
    override fun onBindViewHolder(
        holder: BindingViewHolder<VideoDetailActionBinding>,
        item: VideoActionItem,
        payloads: List<Any>
    ) {
        val binding = holder.binding
        // An empty payload list means a full rebind; otherwise only payloads[0] is read, so
        // further payloads, or a first payload that is not a Bundle, change nothing.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, item)
        } else if (payloads[0] is Bundle) {
            val bundle = payloads[0] as Bundle
            // Each key is applied only when it is present, so a bundle that carries just
            // likeCount=12 sets the text to "12" and leaves both icons as they were.
            if (bundle.containsKey("isDownload")) {
                if (bundle.getBoolean("isDownload")) {
                    binding.videoDownloadIv.setImageResource(R.mipmap.ic_download_3_hover)
                } else {
                    binding.videoDownloadIv.setImageResource(R.mipmap.ic_download_3)
                }
            }
            if (bundle.containsKey("likeCount")) {
                val likeCount = bundle.getInt("likeCount")
                binding.videoLikeTv.text = likeCount.toString()
            }
            if (bundle.containsKey("likeStatus")) {
                // Any status int other than LikeStatus.LIKED.status shows the unliked icon.
                if (bundle.getInt("likeStatus") == LikeStatus.LIKED.status) {
                    binding.videoLikeIv.setImageResource(com.quadevik.livenews.base.R.mipmap.news_liked)
                } else {
                    binding.videoLikeIv.setImageResource(com.quadevik.livenews.base.R.mipmap.news_unliked)
                }
            }
        }
    }

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup
    ): BindingViewHolder<VideoDetailActionBinding> {
        val view = LayoutInflater
            .from(context)
            .inflate(R.layout.item_video_detail_action, parent, false)
        // Each required child is looked up in turn; the first missing ID is reported
        var id = R.id.favorites_cl
        val favoritesCl = ViewBindings.findChildViewById<ConstraintLayout>(view, id)
        if (favoritesCl != null) {
            id = R.id.like_cl
            val likeCl = ViewBindings.findChildViewById<ConstraintLayout>(view, id)
            if (likeCl != null) {
                id = R.id.report_cl
                val reportCl = ViewBindings.findChildViewById<ConstraintLayout>(view, id)
                if (reportCl != null) {
                    id = R.id.share_cl
                    val shareCl = ViewBindings.findChildViewById<ConstraintLayout>(view, id)
                    if (shareCl != null) {
                        id = R.id.video_download_iv
                        val videoDownloadIv = ViewBindings.findChildViewById<AppCompatImageView>(view, id)
                        if (videoDownloadIv != null) {
                            id = R.id.video_like_iv
                            val videoLikeIv = ViewBindings.findChildViewById<AppCompatImageView>(view, id)
                            if (videoLikeIv != null) {
                                id = R.id.video_like_tv
                                val videoLikeTv = ViewBindings.findChildViewById<AppCompatTextView>(view, id)
                                if (videoLikeTv != null) {
                                    id = R.id.video_report_iv
                                    if (ViewBindings.findChildViewById<AppCompatImageView>(view, id) != null) {
                                        id = R.id.video_share_iv
                                        if (ViewBindings.findChildViewById<AppCompatImageView>(view, id) != null) {
                                            // Eight views go into the binding; video_report_iv and
                                            // video_share_iv are only checked for presence. A root
                                            // that is not a ConstraintLayout throws
                                            // ClassCastException.
                                            val binding = VideoDetailActionBinding(
                                                view as ConstraintLayout, favoritesCl, likeCl, reportCl, shareCl,
                                                videoDownloadIv, videoLikeIv, videoLikeTv
                                            )
                                            return BindingViewHolder(binding)
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // id holds the last ID tried, so the message names the first missing child; for example,
        // it names like_cl when favorites_cl is found but like_cl is not.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    override fun onBindViewHolder(
        holder: BindingViewHolder<VideoDetailActionBinding>,
        item: VideoActionItem
    ) {
        val binding = holder.binding
        // Mirrors the payload path, so a full bind and a partial update give the same icons and
        // count for equal data.
        if (item.likeStatus == LikeStatus.LIKED.status) {
            binding.videoLikeIv.setImageResource(com.quadevik.livenews.base.R.mipmap.news_liked)
        } else {
            binding.videoLikeIv.setImageResource(com.quadevik.livenews.base.R.mipmap.news_unliked)
        }
        binding.videoLikeTv.text = item.likeCount.toString()
        if (item.isDownload) {
            binding.videoDownloadIv.setImageResource(R.mipmap.ic_download_3_hover)
        } else {
            binding.videoDownloadIv.setImageResource(R.mipmap.ic_download_3)
        }
        // New listeners are built on each bind, each given this adapter and a fixed number, and
        // they replace any listener from an earlier bind on a recycled holder.
        binding.likeCl.setOnClickListener(VideoLikeClickListener(this, 3))
        binding.shareCl.setOnClickListener(VideoShareClickListener(this, 1))
        binding.reportCl.setOnClickListener(VideoReportClickListener(this, 1))
        binding.favoritesCl.setOnClickListener(VideoDownloadClickListener(this, 1))
        // Both branches are needed: a recycled holder hidden for a non-downloadable item must be
        // made visible again for a downloadable one.
        if (!item.canDownload) {
            binding.favoritesCl.hide()
        } else {
            binding.favoritesCl.visibility = View.VISIBLE
        }
    }
}
