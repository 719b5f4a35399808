package com.quadevik.livenews.feed.channel

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import com.drakeet.multitype.ItemViewDelegate
import com.quadevik.livenews.feed.R
import com.quadevik.livenews.feed.databinding.ItemNewsChannelBinding
import com.quadevik.livenews.feed.export.data.NewsFeedCategory
import viewholder.BindingViewHolder

/**
 * One channel of the channel picker's grids: [addable] marks the grid of channels that can be added
 * ("+ name"). A tap hands the channel to [onClick]; the fixed tabs (negative ids) take no tap.
 */
class NewsChannelDelegate(
    private val addable: Boolean,
    private val onClick: (NewsFeedCategory) -> Unit
) : ItemViewDelegate<NewsFeedCategory, BindingViewHolder<ItemNewsChannelBinding>>() {

    override fun onCreateViewHolder(context: Context, parent: ViewGroup) =
        BindingViewHolder(ItemNewsChannelBinding.inflate(LayoutInflater.from(context), parent, false))

    override fun onBindViewHolder(holder: BindingViewHolder<ItemNewsChannelBinding>, item: NewsFeedCategory) {
        val name = holder.binding.channelNameTv
        val fixed = item.cateId < 0
        name.text = if (addable) "+ ${item.cateName}" else item.cateName
        name.setTextColor(ContextCompat.getColor(name.context, if (fixed) R.color.home_channel_unselected else R.color.home_channel_selected))
        name.isEnabled = !fixed
        name.setOnClickListener { onClick(item) }
    }
}

/** Channels are the same when their ids are. */
class NewsChannelDiffCallback : DiffUtil.ItemCallback<NewsFeedCategory>() {
    override fun areItemsTheSame(oldItem: NewsFeedCategory, newItem: NewsFeedCategory) = oldItem.cateId == newItem.cateId

    override fun areContentsTheSame(oldItem: NewsFeedCategory, newItem: NewsFeedCategory) = oldItem == newItem
}
