/*
 * Opens the downloaded-video player route for a row, passing the video id and the parcelable
 * video, but only when the video's status is End; clicks on rows in any other status do nothing.
 */
package app.download.ui

import android.view.View
import com.quadevik.livenews.base.DownloadStatus
import com.quadevik.livenews.video.export.data.DownloadVideo
import databinding.ItemDownloadVideoBinding as DownloadVideoBinding
import router.buildPostcard
import viewholder.BindingViewHolder

class PlayerOpenListener(private val video: DownloadVideo, private val holder: BindingViewHolder<DownloadVideoBinding>, private val adapter: DownloadVideoAdapter) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        holder.bindingAdapterPosition
        if (video.status == DownloadStatus.End.status) {
            buildPostcard("/video/download/player")
            .withString("extra_vid", video.videoId)
            .withParcelable("extra_video", video)
            .navigation()
        }
    }
}
