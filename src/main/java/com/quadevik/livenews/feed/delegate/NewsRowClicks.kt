package com.quadevik.livenews.feed.delegate

import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import app.newsfeed.NewsActionListener
import com.fenmero.global.stat.RecommendFeedbackStatEvent
import com.quadevik.livenews.feed.export.data.News
import com.quadevik.livenews.feed.export.data.NewsTag
import viewholder.BindingViewHolder

// The share, hide, tag and row clicks of the news rows: each hands the bound news to the list's host.

private val homeList get() = RecommendFeedbackStatEvent.From.HOME_LIST.value

/** Share button of a title-only row. */
class ShareClickHandler(private val delegate: NewsOnlyTitleDelegate, private val news: News) : () -> Unit {
    override fun invoke() = (delegate.host as NewsActionListener).onNewsShared(news, homeList)
}

/** Hide button of a title-only row. */
class HideClickHandler(private val delegate: NewsOnlyTitleDelegate, private val news: News, private val holder: BindingViewHolder<*>) : () -> Unit {
    override fun invoke() = (delegate.host as NewsActionListener).onNewsDismissed(news)
}

/** A tap on a title-only row opens its news. */
class ItemClickHandler(private val delegate: NewsOnlyTitleDelegate, private val news: News, private val holder: BindingViewHolder<*>) : View.OnClickListener {
    override fun onClick(v: View?) = (delegate.host as NewsActionListener).onNewsClicked(news, holder.bindingAdapterPosition)
}

/** Share button of a two-image row. */
class ShareClickListener(private val delegate: NewsTwoImageDelegate, private val news: News) : () -> Unit {
    override fun invoke() = delegate.fragment.onNewsShared(news, homeList)
}

/** Hide button of a two-image row. */
class HideClickListener(private val delegate: NewsTwoImageDelegate, private val news: News, private val holder: BindingViewHolder<*>) : () -> Unit {
    override fun invoke() = delegate.fragment.onNewsDismissed(news)
}

/** Share button of a big-image row (kind 0). */
class ShareClickCallback(private val kind: Int, private val delegate: BigImageNewsDelegate, private val news: News) : () -> Unit {
    override fun invoke() = (delegate.listener as NewsActionListener).onNewsShared(news, homeList)
}

/** Hide button of a big-image row. */
class HideClickCallback(private val delegate: BigImageNewsDelegate, private val news: News, private val holder: BindingViewHolder<*>) : () -> Unit {
    override fun invoke() = (delegate.listener as NewsActionListener).onNewsDismissed(news)
}

/** A tap on a headline-image row opens its news. */
class OnNewsClickListener(private val delegate: HeadlineImageNewsDelegate, private val news: News, private val holder: BindingViewHolder<*>) : View.OnClickListener {
    override fun onClick(v: View?) = (delegate.callback as NewsActionListener).onNewsClicked(news, holder.bindingAdapterPosition)
}

/** A tap on a story of the top stories carousel opens its news. */
class TopStoryClickLambda(private val delegate: TopStoryImageDelegate, private val news: News, private val holder: BindingViewHolder<*>) : (View) -> Unit {
    override fun invoke(v: View) = delegate.fragment.onNewsClicked(news, holder.bindingAdapterPosition)
}

/** A tap on a person or media card opens the tag's page. */
class OpenTagPageClick(private val tag: NewsTag) : (View) -> Unit {
    override fun invoke(v: View) {
        ARouter.getInstance().build("/discover/detail").withParcelable("extra_tag", tag).navigation()
    }
}
