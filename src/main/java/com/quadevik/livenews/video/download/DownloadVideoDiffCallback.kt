package com.quadevik.livenews.video.download

import androidx.recyclerview.widget.DiffUtil
import com.quadevik.livenews.video.export.data.DownloadVideo

/** Download rows: the same row by video id, the same contents by the row's own comparison. */
class DownloadVideoDiffCallback : DiffUtil.ItemCallback<DownloadVideo>() {
    override fun areItemsTheSame(oldItem: DownloadVideo, newItem: DownloadVideo) = oldItem.videoId == newItem.videoId

    override fun areContentsTheSame(oldItem: DownloadVideo, newItem: DownloadVideo) = oldItem == newItem
}
