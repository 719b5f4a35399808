package com.quadevik.livenews.video.main

import android.annotation.SuppressLint
import androidx.recyclerview.widget.DiffUtil
import diff.ItemDiffable

/** Diffs video-list rows: the same row by its own rule or by the video id, contents and payload by the row. */
class ItemDiffCallback : DiffUtil.ItemCallback<ItemDiffable>() {
    override fun areItemsTheSame(oldItem: ItemDiffable, newItem: ItemDiffable): Boolean =
        oldItem.areItemsTheSame(newItem) ||
            (oldItem.videoUniqueId().isNotEmpty() && oldItem.videoUniqueId() == newItem.videoUniqueId())

    @SuppressLint("DiffUtilEquals")
    override fun areContentsTheSame(oldItem: ItemDiffable, newItem: ItemDiffable): Boolean =
        oldItem.areContentsTheSame(newItem)

    override fun getChangePayload(oldItem: ItemDiffable, newItem: ItemDiffable): Any? =
        oldItem.getChangePayload(newItem)
}
