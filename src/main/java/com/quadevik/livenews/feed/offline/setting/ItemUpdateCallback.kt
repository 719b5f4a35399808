package com.quadevik.livenews.feed.offline.setting

import android.annotation.SuppressLint
import androidx.recyclerview.widget.DiffUtil

/** Diffs the setting rows by their own rules; rows are data classes, so equal rows are unchanged. */
class ItemUpdateCallback : DiffUtil.ItemCallback<SettingItem>() {
    override fun areItemsTheSame(oldItem: SettingItem, newItem: SettingItem) = oldItem.isSameItem(newItem)

    @SuppressLint("DiffUtilEquals")
    override fun areContentsTheSame(oldItem: SettingItem, newItem: SettingItem) = oldItem == newItem

    override fun getChangePayload(oldItem: SettingItem, newItem: SettingItem) = oldItem.getChangePayload(newItem)
}
