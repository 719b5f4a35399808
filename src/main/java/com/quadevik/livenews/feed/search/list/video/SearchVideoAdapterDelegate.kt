/*
 * Shows search result videos as thumbnail rows in a multitype list. onCreateViewHolder inflates
 * item_search_video_thumbnail and checks that each expected child view exists. It then wraps the
 * needed views in an ItemSearchVideoThumbnailBinding held by a BindingViewHolder. onBindViewHolder
 * fills that binding from a SearchVideo: like count, title, an optional time label, the thumbnail
 * image and a click listener.
 */
package com.quadevik.livenews.feed.search.list.video

import com.drakeet.multitype.ItemViewDelegate as ItemDelegate
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import callbacks.VideoClickListener
import androidx.viewbinding.ViewBindings
import com.fenmero.framework.frame.utils.setOnClick as preventDoubleClick
import com.quadevik.livenews.base.ImageLoader
import com.quadevik.livenews.base.TimeFormatter
import com.quadevik.livenews.feed.R
import com.quadevik.livenews.video.export.data.SearchVideo
import databinding.ItemSearchVideoThumbnailBinding
import viewholder.BindingViewHolder
import app.viewutils.hide
import app.viewutils.show

class SearchVideoAdapterDelegate : ItemDelegate<SearchVideo, BindingViewHolder<ItemSearchVideoThumbnailBinding>>() {

    override fun onBindViewHolder(
        holder: BindingViewHolder<ItemSearchVideoThumbnailBinding>,
        item: SearchVideo,
    ) {
        holder.binding.apply {
            // likeCount is shown as its plain decimal string.
            videoLikeTv.text = item.likeCount.toString()
            videoDescriptionTv.text = item.title

            // Both branches set visibility because holders are reused; without hide(), a recycled
            // row could keep an earlier video's time.
            when {
                item.showTime > 0 -> {
                    videoTimeTv.show()
                    // The label comes from time, not showTime, and is scaled by 1000 before
                    // formatting, e.g. a time of 75 is passed as 75000.
                    videoTimeTv.text = TimeFormatter.format(item.time.toLong() * 1000)
                }
                else -> {
                    videoTimeTv.hide()
                }
            }

            // thumbnail may be null, and then a null url is passed on.
            ImageLoader.load(item.thumbnail?.url, videoThumbnail)

            // The listener is rebuilt on every bind, so it always refers to the item this holder
            // currently shows.
            root.preventDoubleClick(VideoClickListener(item, 8))
        }
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup): BindingViewHolder<ItemSearchVideoThumbnailBinding> {
        val view = LayoutInflater.from(context).inflate(R.layout.item_search_video_thumbnail, parent, false)
        // Looks up every child view of the layout and fails on the first one that is missing.
        var id = R.id.div
        val div = ViewBindings.findChildViewById<View>(view, id)
        if (div != null) {
            id = R.id.player_btn
            // player_btn, toolbar_cl, video_like_cl, video_like_iv and video_thumbnail_cl are only
            // checked for presence and are not kept in the binding.
            if (ViewBindings.findChildViewById<AppCompatImageView>(view, id) != null) {
                id = R.id.thumbnail
                val thumbnail = ViewBindings.findChildViewById<AppCompatImageView>(view, id)
                if (thumbnail != null) {
                    id = R.id.toolbar_cl
                    if (ViewBindings.findChildViewById<ConstraintLayout>(view, id) != null) {
                        id = R.id.video_description_tv
                        val videoDescriptionTv = ViewBindings.findChildViewById<AppCompatTextView>(view, id)
                        if (videoDescriptionTv != null) {
                            id = R.id.video_like_cl
                            if (ViewBindings.findChildViewById<ConstraintLayout>(view, id) != null) {
                                id = R.id.video_like_iv
                                if (ViewBindings.findChildViewById<AppCompatImageView>(view, id) != null) {
                                    id = R.id.video_like_tv
                                    val videoLikeTv = ViewBindings.findChildViewById<AppCompatTextView>(view, id)
                                    if (videoLikeTv != null) {
                                        id = R.id.video_thumbnail_cl
                                        if (ViewBindings.findChildViewById<ConstraintLayout>(view, id) != null) {
                                            id = R.id.video_time_tv
                                            val videoTimeTv = ViewBindings.findChildViewById<AppCompatTextView>(view, id)
                                            if (videoTimeTv != null) {
                                                // The root is cast to ConstraintLayout, so a layout
                                                // with a different root type fails here with a
                                                // ClassCastException.
                                                val binding = ItemSearchVideoThumbnailBinding(
                                                    view as ConstraintLayout,
                                                    div,
                                                    thumbnail,
                                                    videoDescriptionTv,
                                                    videoLikeTv,
                                                    videoTimeTv,
                                                )
                                                return BindingViewHolder(binding)
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // This line is reached only when a lookup returned null; getResourceName turns the last id
        // into its full resource name for the message.
        throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(id)))
    }

}
