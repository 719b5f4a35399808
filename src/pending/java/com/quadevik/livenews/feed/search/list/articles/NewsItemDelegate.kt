package com.quadevik.livenews.feed.search.list.articles

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.room.l_2
import androidx.room.v_2
import com.fenmero.framework.frame.utils.ViewUtils
import com.quadevik.livenews.base.local.location.ViewActionLambda
import com.quadevik.livenews.base.push.manager.PushManagerLambda
import com.quadevik.livenews.feed.export.data.News
import databinding.NewsRightSmallImageBinding
import viewholder.BindingViewHolder

class NewsItemDelegate : l3.b_2() {

    override fun g(holder: RecyclerView.ViewHolder, item: Any) {
        // Unchecked casts: only holders created in i and News items may reach here, anything else
        // throws ClassCastException.
        holder as BindingViewHolder<NewsRightSmallImageBinding>
        item as News
        with(holder.binding) {
            newsView.apply {
                // Listeners are set on every bind, so each one is built for the item now being
                // bound.
                setShareClick(l_2(item, 2))
                setHideClick(PushManagerLambda(2))
                setTagClick(ViewActionLambda(4))
                setNews(item)
            }
            ViewUtils.setOnClick(newsView, v_2(item, 9))
        }
    }

    override fun i(context: Context, parent: ViewGroup): RecyclerView.ViewHolder {
        return BindingViewHolder(
            NewsRightSmallImageBinding.inflate(
                LayoutInflater.from(context),
                parent
            )
        )
    }
}
