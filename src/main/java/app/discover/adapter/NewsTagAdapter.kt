/*
 * Draws one NewsTag as a rounded thumbnail with its name inside the top-persons grid. Creating a
 * holder inflates the item layout and checks that both views exist. Binding sizes the image to the
 * shared column width, loads the thumbnail with 12dp corners, sets the name and sends a tag-click
 * action that carries the tag.
 */
package app.discover.adapter
import androidx.viewbinding.ViewBindings

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.RecyclerView
import app.ui.callbacks.CancelClickListener
import com.fenmero.framework.frame.utils.AppUtils
import com.fenmero.framework.frame.utils.DisplayUtils
import com.fenmero.framework.frame.utils.ViewUtils
import com.quadevik.livenews.base.ImageLoader
import com.quadevik.livenews.discover.R
import com.quadevik.livenews.discover.weather.DiscoverAction
import com.quadevik.livenews.feed.export.data.NewsTag
import re.ItemDiscoverPersonBinding
import viewholder.BindingViewHolder

class NewsTagAdapter : com.drakeet.multitype.ItemViewDelegate<Any, androidx.recyclerview.widget.RecyclerView.ViewHolder>() {

    /**
     * itemWidth is computed once, when the companion is first used, so all items share it. For
     * example, a 1080px screen at density 3 gives (1080 - 162) / 3 = 306px.
     */
    companion object {
        // Width of one of three columns after taking 54dp off the screen width
        val itemWidth =
            (DisplayUtils.getScreenWidth(AppUtils.getContext()
            ) - DisplayUtils.dp2px(54f)) / 3
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_discover_person, parent, false)
        // id tracks the view being looked up, so the thrown message names whichever one is
        // missing.
        var id = R.id.bg_iv
        val bgIv = ViewBindings.findChildViewById(view, id) as AppCompatImageView?
        if (bgIv != null) {
            id = R.id.person_tv
            val personTv = ViewBindings.findChildViewById(view, id) as AppCompatTextView?
            if (personTv != null) {
                return BindingViewHolder(ItemDiscoverPersonBinding(view as ConstraintLayout, bgIv, personTv))
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: Any) {
        val binding = (holder as BindingViewHolder<*>).binding as ItemDiscoverPersonBinding
        val tag = item as NewsTag
        // Only the width is set here. The three-column grid set up by DiscoverTopPersonsAdapter
        // matches it.
        binding.bgIv.updateLayoutParams<ViewGroup.LayoutParams> { width = itemWidth }
        ImageLoader.loadRoundImage(tag.thumbnail, binding.bgIv, DisplayUtils.dp2px(12f))
        binding.personTv.text = tag.name
        // The click passes the bound item itself inside the action, so the handler knows which tag
        // was tapped.
        ViewUtils.setOnClick(binding.root, CancelClickListener {
            it.onClick(DiscoverAction(DiscoverAction.ACTION_NEWS_TAG_CLICK, item))
        })
    }
}
