package com.quadevik.livenews.feed.delegate

import com.drakeet.multitype.ItemViewDelegate
import com.quadevik.livenews.feed.export.data.News
import viewholder.BindingViewHolder

/** A news row of a feed list; each layout of a news ([News.layout]) has its own. */
abstract class NewsItemDelegate : ItemViewDelegate<News, BindingViewHolder<*>>()
