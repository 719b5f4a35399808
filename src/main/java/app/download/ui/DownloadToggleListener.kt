/*
 * Toggles one row's download between running and stopped, using the button's tag string as the
 * state. A "pause" tag means a download is under way, so a click cancels the task
 * DownloadHelper.tasks holds for the video id and shows the start icon; any other tag shows the
 * pause icon and starts a new task through DownloadHelper, with the adapter as listener.
 */
package app.download.ui

import android.view.View
import com.quadevik.livenews.base.DownloadHelper
import com.quadevik.livenews.video.R
import com.quadevik.livenews.video.export.data.DownloadVideo
import com.quadevik.livenews.video.export.data.Video
import com.fenmero.framework.frame.utils.AppUtils
import databinding.ItemDownloadVideoBinding as DownloadVideoBinding
import viewholder.BindingViewHolder

class DownloadToggleListener(private val video: DownloadVideo, private val holder: BindingViewHolder<DownloadVideoBinding>, private val adapter: DownloadVideoAdapter) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        if ((holder.binding.downloadBtn.tag as String) == "pause") {
            holder.binding.downloadBtn.tag = "start"
            val task = DownloadHelper.tasks[video.videoId]
            // With no task stored for this id, only the tag and icon change.
            task?.cancel()
            holder.binding.downloadBtn.setImageDrawable(AppUtils.getContext().getDrawable(R.mipmap.start))
        } else {
            holder.binding.downloadBtn.tag = "pause"
            holder.binding.downloadBtn.setImageDrawable(AppUtils.getContext().getDrawable(R.mipmap.pause))
            DownloadHelper.startVideoDownloadTask(adapter, Video.fromDownloadVideo(video))
        }
    }
}
