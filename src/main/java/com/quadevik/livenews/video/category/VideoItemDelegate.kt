package com.quadevik.livenews.video.category

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import app.viewutils.hide
import app.viewutils.show
import com.alibaba.android.arouter.launcher.ARouter
import com.drakeet.multitype.ItemViewDelegate
import com.quadevik.livenews.base.ImageLoader
import com.quadevik.livenews.base.TimeFormatter
import com.quadevik.livenews.video.export.data.Video
import videobinding.ItemVideoMoreVideosItemBinding
import viewholder.BindingViewHolder

/** A video row of a category list: thumbnail, description, source, counts and time; a tap opens the video. */
class VideoItemDelegate(private val fragment: VideoCategoryListFragment) :
    ItemViewDelegate<Video, BindingViewHolder<ItemVideoMoreVideosItemBinding>>() {

    override fun onCreateViewHolder(context: Context, parent: ViewGroup) =
        BindingViewHolder(ItemVideoMoreVideosItemBinding.inflate(LayoutInflater.from(context), parent, false))

    override fun onBindViewHolder(holder: BindingViewHolder<ItemVideoMoreVideosItemBinding>, item: Video) {
        val binding = holder.binding
        binding.videoDescriptionTv.text = item.description
        binding.videoLikeTv.text = item.likeCount.toString()
        binding.videoShareTv.text = item.shareCount.toString()
        if (item.publisher?.name.isNullOrEmpty()) {
            binding.videoSourceTv.hide()
        } else {
            binding.videoSourceTv.text = item.publisher!!.name
            binding.videoSourceTv.show()
        }
        binding.videoTimeTv.text = TimeFormatter.format(item.time * 1000)
        item.thumbnail?.let { ImageLoader.loadRoundImage(it.url, binding.thumbnail, 10) }
        binding.root.setOnClickListener {
            ARouter.getInstance().build("/video/detail")
                .withString("extra_vid", item.videoId)
                .withString("extra_rec_id", item.recId.orEmpty())
                .withString("extra_from", fragment.category)
                .withParcelable("extra_video", item)
                .navigation()
        }
    }
}
