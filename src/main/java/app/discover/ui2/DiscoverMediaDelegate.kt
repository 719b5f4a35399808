/*
 * Shows one NewsTag as a row with a follow button, a thumbnail and a name. onCreateViewHolder
 * inflates the row and looks up its three child views by id. It wraps them in an
 * ItemDiscoverMediaBinding held by a BindingViewHolder, and onBindViewHolder reads those views
 * back out of the holder. On each bind, the follow button is wired through FollowBinder, the name
 * and thumbnail are filled in, and a click handler for the current tag is attached to the whole
 * row.
 */
package app.discover.ui2
import com.quadevik.livenews.base.ui.interact.FollowBinder
import androidx.viewbinding.ViewBindings

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.ui.callbacks.DiscoverActionHandler
import app.video.feed.FeedItemAction
import com.fenmero.framework.frame.utils.ViewUtils
import com.quadevik.livenews.base.ImageLoader
import com.quadevik.livenews.base.R
import com.quadevik.livenews.base.ui.interact.FollowView
import com.quadevik.livenews.discover.detail.NewsItemClickHandler
import com.quadevik.livenews.feed.export.data.NewsTag
import discoverbinding.ItemDiscoverMediaBinding
import com.drakeet.multitype.ItemViewDelegate
import viewholder.BindingViewHolder

class DiscoverMediaDelegate : ItemViewDelegate<Any, androidx.recyclerview.widget.RecyclerView.ViewHolder>() {

    lateinit var detailAdapter: NewsItemClickHandler

    override fun onCreateViewHolder(context: Context, parent: ViewGroup): RecyclerView.ViewHolder {
        // The layout and ids are written with the full discover-module R, because the imported R
        // is the base module's and only supplies the placeholder image below.
        val view = LayoutInflater.from(context)
            .inflate(com.quadevik.livenews.discover.R.layout.item_discover_media, parent, false)
        // id always holds the view currently being looked up, so when a lookup returns null, the
        // exception below names exactly that missing view.
        var id = com.quadevik.livenews.discover.R.id.media_follow
        val mediaFollow = ViewBindings.findChildViewById(view, id) as FollowView?
        if (mediaFollow != null) {
            id = com.quadevik.livenews.discover.R.id.media_iv
            val mediaIv = ViewBindings.findChildViewById(view, id) as AppCompatImageView?
            if (mediaIv != null) {
                id = com.quadevik.livenews.discover.R.id.media_tv
                val mediaTv = ViewBindings.findChildViewById(view, id) as AppCompatTextView?
                if (mediaTv != null) {
                    return BindingViewHolder(
                        ItemDiscoverMediaBinding(
                            view as ConstraintLayout,
                            mediaFollow,
                            mediaIv,
                            mediaTv
                        )
                    )
                }
            }
        }
        // a required child view is missing from the layout
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    override fun onBindViewHolder(d: RecyclerView.ViewHolder, o: Any) {
        // Both casts assume this delegate is registered only for NewsTag items and only gets
        // holders it created; anything else throws ClassCastException.
        val holder = d as BindingViewHolder<ItemDiscoverMediaBinding>
        val media = o as NewsTag
        holder.binding.run {
            FollowBinder.bind(
                mediaFollow,
                media.id,
                media.type,
                media.isFollowed,
                FeedItemAction(media, this@DiscoverMediaDelegate, holder, 1),
                true
            )
            mediaTv.text = media.name
            ImageLoader.load(media.thumbnail, mediaIv, R.mipmap.ic_app_round)
            val clickHandler = DiscoverActionHandler(media, 16)
            // A new handler is built on every bind, so a recycled row's click always refers to the
            // tag bound last rather than an earlier one.
            ViewUtils.setOnClick(root, clickHandler)
        }
    }
}
