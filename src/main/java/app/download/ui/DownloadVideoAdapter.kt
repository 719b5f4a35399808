/*
 * Binds one downloaded or downloading video per row of a multitype list, and is also the listener
 * object handed to DownloadHelper when a row restarts a download. onCreateViewHolder inflates the
 * row layout and builds the binding only once every required child view is found; onBindViewHolder
 * resets the recycled row, then sets icons, progress and text from the video's status, and
 * attaches fresh click handlers for deleting, toggling the download and opening the player. The
 * download button's tag string, "start" or "pause", is the state shared with
 * DownloadToggleListener, so the branches set tag and icon together, End keeping the default
 * "start" tag under its complete icon.
 */
package app.download.ui

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.viewutils.hide
import androidx.viewbinding.ViewBindings
import com.fenmero.framework.frame.utils.AppUtils
import com.fenmero.framework.frame.utils.DisplayUtils
import com.quadevik.livenews.base.DownloadHelper
import com.quadevik.livenews.base.DownloadListener
import com.quadevik.livenews.base.DownloadStatus
import com.quadevik.livenews.base.ImageLoader
import com.quadevik.livenews.video.R
import com.quadevik.livenews.video.download.DownloadListFragment
import com.quadevik.livenews.video.export.data.DownloadVideo
import com.liulishuo.okdownload.core.cause.EndCause
import databinding.ItemDownloadVideoBinding as DownloadVideoBinding
import com.drakeet.multitype.ItemViewDelegate as ItemDelegate
import com.liulishuo.okdownload.DownloadTask
import kotlin.math.roundToInt
import viewholder.BindingViewHolder

/**
 * SetTextI18n is suppressed because the info text is built by concatenating formatted sizes.
 */
@SuppressLint("SetTextI18n")
class DownloadVideoAdapter(val fragment: DownloadListFragment) :
    ItemDelegate<DownloadVideo, BindingViewHolder<DownloadVideoBinding>>(), DownloadListener {
    override fun onTaskStart(task: DownloadTask) {
        task.toString()
    }

    override fun onTaskConnected(task: DownloadTask) {
        task.toString()
    }

    override fun onTaskRetry(task: DownloadTask) {
        task.toString()
    }

    override fun onTaskResumeFailed(task: DownloadTask) {
        task.toString()
    }

    override fun onTaskEnd(task: DownloadTask, cause: EndCause) {
        task.toString()
        cause.toString()
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup): BindingViewHolder<DownloadVideoBinding> {
        val view = LayoutInflater.from(context).inflate(R.layout.item_download_video, parent, false)
        // required children are looked up in turn; the id of the first missing one is reported
        var id = R.id.container
        // container, player_btn and video_thumbnail_cl are only checked for presence; the other
        // found views are kept and passed to the binding constructor.
        if ((ViewBindings.findChildViewById(view, id) as ConstraintLayout?) != null) {
            id = R.id.delete_btn_cl
            val deleteBtnCl = ViewBindings.findChildViewById(view, id) as ConstraintLayout?
            if (deleteBtnCl != null) {
                id = R.id.div
                val div = ViewBindings.findChildViewById(view, id) as View?
                if (div != null) {
                    id = R.id.download_btn
                    val downloadBtn = ViewBindings.findChildViewById(view, id) as AppCompatImageView?
                    if (downloadBtn != null) {
                        id = R.id.download_info_tv
                        val downloadInfoTv = ViewBindings.findChildViewById(view, id) as TextView?
                        if (downloadInfoTv != null) {
                            id = R.id.download_tip_tv
                            val downloadTipTv = ViewBindings.findChildViewById(view, id) as TextView?
                            if (downloadTipTv != null) {
                                id = R.id.player_btn
                                if ((ViewBindings.findChildViewById(view, id) as AppCompatImageView?) != null) {
                                    id = R.id.progressBar
                                    val progressBar = ViewBindings.findChildViewById(view, id) as ProgressBar?
                                    if (progressBar != null) {
                                        id = R.id.thumbnail
                                        val thumbnail = ViewBindings.findChildViewById(view, id) as AppCompatImageView?
                                        if (thumbnail != null) {
                                            id = R.id.video_control_cl
                                            val videoControlCl = ViewBindings.findChildViewById(view, id) as ConstraintLayout?
                                            if (videoControlCl != null) {
                                                id = R.id.video_description_tv
                                                val videoDescriptionTv = ViewBindings.findChildViewById(view, id) as AppCompatTextView?
                                                if (videoDescriptionTv != null) {
                                                    id = R.id.video_thumbnail_cl
                                                    if ((ViewBindings.findChildViewById(view, id) as ConstraintLayout?) != null) {
                                                        // The root view itself must be a ConstraintLayout,
                                                        // otherwise this cast throws ClassCastException
                                                        // instead of the missing-view error.
                                                        val binding = DownloadVideoBinding(
                                                            view as ConstraintLayout, deleteBtnCl, div, downloadBtn,
                                                            downloadInfoTv, downloadTipTv, progressBar, thumbnail,
                                                            videoControlCl, videoDescriptionTv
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
                }
            }
        }
        // Reached when any lookup returns null; if download_btn were absent, id would be
        // R.id.download_btn and the message would carry its full resource name.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    override fun onBindViewHolder(holder: BindingViewHolder<DownloadVideoBinding>, item: DownloadVideo) {
        val video = item
        holder.binding.videoDescriptionTv.text = video.description
        ImageLoader.load(video.thumbnail?.url, holder.binding.thumbnail)
        video.toString()
        // The total shown is totalLength when it is positive, otherwise size; with size 4,000 and
        // totalLength 0 the total shown is 4,000.
        var videoSize = video.size
        if (video.totalLength > 0L) {
            videoSize = video.totalLength
        }
        // Rows are recycled, so views touched by the status branches are first put back to
        // defaults: tip hidden, tag "start" with the start icon.
        holder.binding.downloadTipTv.visibility = View.GONE
        // The delete strip is shown only while video.underEdit is true; its click handler is
        // attached in either case.
        if (video.underEdit) {
            holder.binding.deleteBtnCl.visibility = View.VISIBLE
        } else {
            holder.binding.deleteBtnCl.visibility = View.GONE
        }
        holder.binding.deleteBtnCl.setOnClickListener(DeleteClickListener(video, holder, this))
        holder.binding.downloadBtn.tag = "start"
        holder.binding.downloadBtn.setImageDrawable(AppUtils.getContext().getDrawable(R.mipmap.start))
        // Statuses outside these branches keep the defaults set above. Only End hides the video
        // control group and only Progress shows it, so other statuses keep whatever visibility the
        // recycled row had.
        when (video.status) {
            DownloadStatus.End.status -> {
            // download end
                holder.binding.videoControlCl.hide()
                // the downloaded file's own size: progress writes land in any order and may leave a wrong totalLength
                holder.binding.downloadInfoTv.text = DownloadHelper.formatSize(java.io.File(android.net.Uri.parse(video.storeUri).path ?: "").length())
                holder.binding.downloadBtn.setImageDrawable(AppUtils.getContext().getDrawable(R.mipmap.complete))
            }
            DownloadStatus.Progress.status -> {
                // download loading
                holder.binding.videoControlCl.visibility = View.VISIBLE
                // Percent with float division: currentOffset 250 and totalLength 1,000 give 25; a
                // zero totalLength gives 0 instead of dividing by zero.
                holder.binding.progressBar.progress =
                    if (video.totalLength > 0L) (video.currentOffset.toFloat() / video.totalLength * 100).roundToInt() else 0
                // Reads as downloaded/total, both formatted by DownloadHelper.formatSize, with the
                // total taken from videoSize above.
                holder.binding.downloadInfoTv.text =
                    "${DownloadHelper.formatSize(video.currentOffset)}/${DownloadHelper.formatSize(videoSize)}"

                if (holder.binding.downloadBtn.tag != "pause") {
                    holder.binding.downloadBtn.tag = "pause"
                    holder.binding.downloadBtn.setImageDrawable(AppUtils.getContext().getDrawable(R.mipmap.pause))
                }
            }
            // Error and Other show the tip text and leave the button in start mode, so a click
            // restarts the download.
            DownloadStatus.Error.status -> {
                holder.binding.downloadBtn.tag = "start"
                holder.binding.downloadBtn.setImageDrawable(AppUtils.getContext().getDrawable(R.mipmap.start))
                holder.binding.downloadTipTv.visibility = View.VISIBLE
            }
            DownloadStatus.Other.status -> {
                holder.binding.downloadBtn.tag = "start"
                holder.binding.downloadBtn.setImageDrawable(AppUtils.getContext().getDrawable(R.mipmap.start))
                holder.binding.downloadTipTv.visibility = View.VISIBLE
            }
            // Ready and Start put the button in pause mode, so a click cancels the video's task.
            DownloadStatus.Ready.status -> {
                holder.binding.downloadBtn.tag = "pause"
                holder.binding.downloadBtn.setImageDrawable(AppUtils.getContext().getDrawable(R.mipmap.pause))
            }
            DownloadStatus.Start.status -> {
                holder.binding.downloadBtn.tag = "pause"
                holder.binding.downloadBtn.setImageDrawable(AppUtils.getContext().getDrawable(R.mipmap.pause))
            }
            DownloadStatus.Cancel.status -> {
                holder.binding.downloadBtn.tag = "start"
                holder.binding.downloadBtn.setImageDrawable(AppUtils.getContext().getDrawable(R.mipmap.start))
            }
        }
        // New listeners are created on every bind so they capture this item and holder, not those
        // of a video previously bound to the same views.
        holder.binding.downloadBtn.setOnClickListener(DownloadToggleListener(video, holder, this))
        val playListener = PlayerOpenListener(video, holder, this)
        // A click anywhere on the row goes to PlayerOpenListener, which acts only on finished
        // downloads.
        holder.binding.root.setOnClickListener(playListener)
        // 设置删除按钮高度和item一致
        holder.binding.deleteBtnCl.layoutParams = holder.binding.deleteBtnCl.layoutParams.apply {
            width = DisplayUtils.dp2px(80f)
            // The height is copied only after the root has been laid out; on a first bind the root
            // height is 0 and the strip keeps its layout height, while the width is always set to
            // 80dp in pixels.
            if (holder.binding.root.height > 0) height = holder.binding.root.height
        }
    }
}
