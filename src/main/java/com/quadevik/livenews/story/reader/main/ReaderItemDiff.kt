package com.quadevik.livenews.story.reader.main

import androidx.recyclerview.widget.DiffUtil
import item.ReaderItem

/** Rows are the same row by their key, and unchanged when they are equal. */
class ReaderItemDiff : DiffUtil.ItemCallback<ReaderItem>() {
    override fun areItemsTheSame(oldItem: ReaderItem, newItem: ReaderItem): Boolean = oldItem.key == newItem.key

    @Suppress("DiffUtilEquals")
    override fun areContentsTheSame(oldItem: ReaderItem, newItem: ReaderItem): Boolean = oldItem == newItem
}
