/*
 * Opens the photo viewer route with the image urls, the starting index, the loaded news and the
 * fragment's source and rec id, and passes a video item click to the delegate's listener with the
 * holder's position.
 */
package com.quadevik.livenews.feed.detail

import com.alibaba.android.arouter.launcher.ARouter
import com.quadevik.livenews.video.export.data.Video
import viewholder.BindingViewHolder
import videofeed.VideoFeedCallback as VideoItemDelegate

internal fun openPhotoViewer(fragment: RenderDetailFragment, urls: ArrayList<String>, index: Int, state: CommonDetailState): Any? {
    // Returns what ARouter's navigation returns; news is null until the detail has loaded.
    return ARouter.getInstance().build("/news/photo/viewer")
        .withStringArrayList("extra_urls", urls)
        .withParcelable("news", state.newsDetail?.news)
        .withString("news_from", fragment.newsFrom)
        .withString("news_rec_id", fragment.newsRecId)
        .withInt("extra_index", index)
        .navigation()
}

internal fun onVideoItemClick(delegate: VideoItemDelegate, video: Video, holder: BindingViewHolder<*>) {
    val listener = delegate.listener
    // This is RecyclerView.NO_POSITION (-1) when the holder is not bound, and is passed on as is.
    val position = holder.bindingAdapterPosition
    listener.onVideoClicked(video, position)
}
