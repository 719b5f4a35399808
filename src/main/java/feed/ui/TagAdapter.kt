/*
 * Shows news tags in a MultiType list. onCreateViewHolder inflates the tag layout, checks its two
 * required child views and wraps them in a TagItemBinding inside a BindingViewHolder.
 * onBindViewHolder casts back to that holder and binding, writes the tag name and attaches a click
 * action to the name text.
 */
package feed.ui

import com.drakeet.multitype.ItemViewDelegate as ItemDelegate
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.room.v_2
import binding.TagItemBinding
import androidx.viewbinding.ViewBindings
import com.fenmero.framework.frame.utils.ViewUtils
import com.quadevik.livenews.feed.R
import com.quadevik.livenews.feed.export.data.NewsTag
import viewholder.BindingViewHolder

class TagAdapter : ItemDelegate<NewsTag, androidx.recyclerview.widget.RecyclerView.ViewHolder>() {
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: NewsTag) {
        // These casts only succeed for holders built by onCreateViewHolder below.
        val bindViewHolder = holder as BindingViewHolder<*>
        val viewItem = item as NewsTag

        val itemBinding = bindViewHolder.binding as TagItemBinding
        itemBinding.tagNameTv.text = viewItem.name
        // Only the name text gets the click action, built by v_2 from the tag and 19.
        ViewUtils.setOnClick(itemBinding.tagNameTv, v_2(viewItem, 19))
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup): RecyclerView.ViewHolder {
        val inflate = LayoutInflater.from(context)
            .inflate(R.layout.item_news_detail_tag, parent, false)
        // Each required child view is looked up in turn; id keeps the one that was missing
        var id = R.id.shadow_layout
        // shadow_layout is only checked for presence and is not kept in the binding.
        if (ViewBindings.findChildViewById<CardView>(inflate, id) != null) {
            id = R.id.tag_name_tv
            val tagNameTv = ViewBindings.findChildViewById<AppCompatTextView>(inflate, id)
            if (tagNameTv != null) {
                return BindingViewHolder(TagItemBinding(inflate as ConstraintLayout, tagNameTv))
            }
        }
        // id names the first lookup that failed, so a missing shadow_layout is reported even when
        // tag_name_tv is missing as well.
        throw NullPointerException("Missing required view with ID: " + inflate.resources.getResourceName(id))
    }

}
