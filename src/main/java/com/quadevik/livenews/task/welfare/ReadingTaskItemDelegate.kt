/*
 * Binds a ReadingTaskBean into a grid cell: the reward with a plus sign, the minutes through a
 * format string, and the opacity from the task's state.
 */
package com.quadevik.livenews.task.welfare

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.drakeet.multitype.ItemViewDelegate
import com.quadevik.livenews.R
import com.quadevik.livenews.databinding.ItemWelfareReadingTaskBinding
import com.quadevik.livenews.task.data.ReadingTaskBean
import viewholder.BindingViewHolder

/** A reading task of the task centre's grid: its reward and its minutes, dimmed once done. */
class ReadingTaskItemDelegate : ItemViewDelegate<ReadingTaskBean, BindingViewHolder<ItemWelfareReadingTaskBinding>>() {

    override fun onCreateViewHolder(context: Context, parent: ViewGroup) =
        BindingViewHolder(ItemWelfareReadingTaskBinding.inflate(LayoutInflater.from(context), parent, false))

    override fun onBindViewHolder(holder: BindingViewHolder<ItemWelfareReadingTaskBinding>, item: ReadingTaskBean) {
        // For example, a reward of 50 shows as "+50".
        holder.binding.rewardText.text = "+" + item.reward
        holder.binding.timeText.text = holder.binding.root.context.getString(R.string.welfare_reading_minutes, item.time)
        // Any state above 0 counts as done and draws at half opacity; 0 or a negative state draws
        // fully opaque.
        holder.binding.root.alpha = if (item.state > 0) 0.5f else 1f
    }
}
