package binder

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.drakeet.multitype.ItemViewDelegate
import com.fenmero.framework.frame.utils.ViewUtils
import com.quadevik.livenews.discover.detail.TagDetailEffect
import com.quadevik.livenews.feed.export.data.NewsTag
import databinding.ItemDetailTagBinding
import viewholder.BindingViewHolder

/** A tag of an article as a chip; a click opens the tag's page. */
class NewsTagItemBinder : ItemViewDelegate<NewsTag, BindingViewHolder<ItemDetailTagBinding>>() {

    override fun onCreateViewHolder(context: Context, parent: ViewGroup) =
        BindingViewHolder(ItemDetailTagBinding.inflate(LayoutInflater.from(context), parent, false))

    override fun onBindViewHolder(holder: BindingViewHolder<ItemDetailTagBinding>, item: NewsTag) {
        holder.binding.detailTagTv.text = item.name
        ViewUtils.setOnClick(holder.binding.root, TagDetailEffect(1, item))
    }
}
