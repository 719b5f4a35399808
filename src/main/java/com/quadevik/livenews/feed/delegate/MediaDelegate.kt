/*
 * Renders NewsTag items as media rows with a follow button, name, thumbnail and a whole-row click.
 * The follow button is wired through FollowBinder with a DelegateClickCallback of kind 0. When the
 * button fires, that callback toggles a copy of the tag and passes it to this delegate's
 * tagListener, together with the holder's current adapter position. tagListener is assigned by
 * whoever owns the delegate. View creation inflates item_discover_media and checks its three
 * required children before building MediaItemBinding.
 */
package com.quadevik.livenews.feed.delegate
import com.quadevik.livenews.discover.main.DiscoverActionLambda
import com.quadevik.livenews.base.ui.interact.FollowBinder

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.fenmero.framework.frame.utils.setOnClick as clickWithEffect
import com.quadevik.livenews.base.ImageLoader
import com.quadevik.livenews.base.R
import com.quadevik.livenews.base.ui.interact.FollowView
import com.quadevik.livenews.discover.detail.TagClickAction
import com.quadevik.livenews.feed.export.data.NewsTag
import databinding.MediaItemBinding
import viewholder.BindingViewHolder

class MediaDelegate : com.drakeet.multitype.ItemViewDelegate<NewsTag, BindingViewHolder<MediaItemBinding>>() {
    /**
     * Stays null until the owner assigns it. While it is null, follow toggles are not reported to
     * anyone.
     */
    var tagListener: DiscoverActionLambda? = null

    override fun onBindViewHolder(holder: BindingViewHolder<MediaItemBinding>, item: NewsTag) {
        item.run {
            val binding = holder.binding
            binding.apply {
                // Argument order matters: kind 0 casts the first argument (this tag) to NewsTag
                // and the second (this delegate) to MediaDelegate.
                FollowBinder.bind(
                    mediaFollow,
                    id,
                    type,
                    isFollowed,
                    DelegateClickCallback(this@run, this@MediaDelegate, holder, 0),
                    true
                )
                mediaTv.text = name
                // The fallback icon comes from the base module's R, while the layout and ids below
                // come from the feed module's R.
                ImageLoader.load(thumbnail, mediaIv, R.mipmap.ic_app_round)
                root.clickWithEffect(TagClickAction(1, item))
            }
        }
    }

    /**
     * The root of item_discover_media must be a ConstraintLayout, and the three children must be a
     * FollowView, an AppCompatImageView and an AppCompatTextView.
     */
    override fun onCreateViewHolder(context: Context, parent: ViewGroup): BindingViewHolder<MediaItemBinding> {
        val view = LayoutInflater.from(context)
            .inflate(com.quadevik.livenews.feed.R.layout.item_discover_media, parent, false)
        // Each required child view is looked up in turn; the first missing one is reported
        var id = com.quadevik.livenews.feed.R.id.media_follow
        val mediaFollow = ViewBindings.findChildViewById(view, id) as FollowView?
        if (mediaFollow != null) {
            id = com.quadevik.livenews.feed.R.id.media_iv
            val mediaIv = ViewBindings.findChildViewById(view, id) as AppCompatImageView?
            if (mediaIv != null) {
                id = com.quadevik.livenews.feed.R.id.media_tv
                val mediaTv = ViewBindings.findChildViewById(view, id) as AppCompatTextView?
                if (mediaTv != null) {
                    return BindingViewHolder(
                        MediaItemBinding(view as ConstraintLayout, mediaFollow, mediaIv, mediaTv)
                    )
                }
            }
        }
        // id still holds the lookup that failed, and getResourceName gives its full name in
        // package:id/entry form, for example the media_iv entry when the image view is missing.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

}
