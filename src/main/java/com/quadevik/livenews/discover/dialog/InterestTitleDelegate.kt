/*
 * Draws the section header above each group of interest tags. The header's integer type is matched
 * against the NewsTagType constants to pick an icon and a title string. The order of headers on
 * screen is set by whoever builds the list, not here.
 */
package com.quadevik.livenews.discover.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.fenmero.framework.frame.utils.AppUtils
import com.quadevik.livenews.base.R
import com.quadevik.livenews.discover.databinding.ItemInterestTitleBinding
import com.quadevik.livenews.feed.export.data.NewsTagType
import viewholder.BindingViewHolder
import com.drakeet.multitype.ItemViewDelegate as ItemDelegate

class InterestTitleDelegate : ItemDelegate<TitleTag, BindingViewHolder<ItemInterestTitleBinding>>() {

    override fun onBindViewHolder(
        viewHolder: BindingViewHolder<ItemInterestTitleBinding>,
        item: TitleTag
    ) {
        val binding = viewHolder.binding
        // Event, topic, person, media and keyword types each get their own icon and title. Any
        // other value falls back to the topic icon with the "others" title, so an unknown type
        // still renders a header.
        when (item.type) {
            NewsTagType.TagTypeEvent.tagType -> {
                binding.tagIv.setImageResource(R.mipmap.ic_discover_event)
                binding.tagNameTv.text = AppUtils.getString(R.string.discover_top_events)
            }
            NewsTagType.TagTypeTopic.tagType -> {
                binding.tagIv.setImageResource(R.mipmap.ic_discover_topic)
                binding.tagNameTv.text = AppUtils.getString(R.string.discover_top_topics)
            }
            NewsTagType.TagTypePerson.tagType -> {
                binding.tagIv.setImageResource(R.mipmap.ic_discover_person)
                binding.tagNameTv.text = AppUtils.getString(R.string.discover_top_persons)
            }
            NewsTagType.TagTypeMedia.tagType -> {
                binding.tagIv.setImageResource(R.mipmap.ic_discover_media)
                binding.tagNameTv.text = AppUtils.getString(R.string.discover_top_medias)
            }
            NewsTagType.TagTypeKeyword.tagType -> {
                binding.tagIv.setImageResource(R.mipmap.ic_discover_label)
                binding.tagNameTv.text = AppUtils.getString(R.string.discover_hot_labels)
            }
            else -> {
                binding.tagIv.setImageResource(R.mipmap.ic_discover_topic)
                binding.tagNameTv.text = AppUtils.getString(R.string.discover_others)
            }
        }
    }

    /**
     * Icons and strings come from the base module's R imported above, while this layout lives in
     * the discover module, hence the fully qualified R.
     */
    override fun onCreateViewHolder(context: Context, parent: ViewGroup): BindingViewHolder<ItemInterestTitleBinding> {
        val root = LayoutInflater.from(context)
            .inflate(com.quadevik.livenews.discover.R.layout.item_interest_title, parent, false)
        return BindingViewHolder(ItemInterestTitleBinding.bind(root))
    }
}
