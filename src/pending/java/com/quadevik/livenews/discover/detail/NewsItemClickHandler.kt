package com.quadevik.livenews.discover.detail

import app.discover.ui2.DiscoverTopMediasDelegate
import com.quadevik.livenews.discover.main.DiscoverMainFragment
import com.quadevik.livenews.feed.export.data.News
import com.quadevik.livenews.feed.export.data.NewsLayout
import com.quadevik.livenews.feed.export.data.NewsTag

/**
 * kind selects the path: 1 treats owner as DiscoverMainFragment, 0 as TagDetailFragment, anything
 * else as DiscoverTopMediasDelegate. A mismatched owner or item type throws ClassCastException.
 */
class NewsItemClickHandler(
    private val owner: Any,
    private val kind: Int
) : (Any?, Any?) -> Any? {

    override fun invoke(slotId: Any?, item: Any?): Any? {
        // slotId must be a non-null Int on every path, though only the last branch uses it as the
        // position.
        val position = slotId as Int
        when (kind) {
            1 -> {
                return handleDiscoverMain(item as News)
            }

            0 -> {
                return handleTagDetail(item as News)
            }

            else -> {
                val newsTag = item as NewsTag
                with(owner as DiscoverTopMediasDelegate) {
                    // Nothing runs when mainAdapter is null; the call returns Unit either way.
                    mainAdapter?.invoke(position, newsTag)
                }
            }
        }
        return Unit
    }

    // Picks the item binder matching the news layout; image layouts need an image url
    private fun handleTagDetail(news: News): Any? {
        val fragment = owner as TagDetailFragment
        return when {
            // An image layout with a null or empty imageUrl falls through to the title-only
            // binder.
            news.layout == NewsLayout.RIGHT_SMALL_IMAGE_TITLE_LAYOUT.type && !news.imageUrl.isNullOrEmpty() ->
                fragment.newsItemBinders.rightSmallImageBinder()

            news.layout == NewsLayout.LEFT_SMALL_IMAGE_TITLE_LAYOUT.type && !news.imageUrl.isNullOrEmpty() ->
                fragment.newsItemBinders.leftSmallImageBinder()

            news.layout == NewsLayout.BIG_IMAGE_TITLE_LAYOUT.type && !news.imageUrl.isNullOrEmpty() ->
                fragment.newsItemBinders.bigImageBinder()

            // This and the else branch pick the same binder, so unknown layouts also render as
            // title only.
            news.layout == NewsLayout.ONLY_TITLE_LAYOUT.type -> fragment.newsItemBinders.titleOnlyBinder()

            else -> fragment.newsItemBinders.titleOnlyBinder()
        }
    }

    // Picks the item binder matching the news layout; image layouts need an image url
    private fun handleDiscoverMain(news: News): Any? {
        val fragment = owner as DiscoverMainFragment
        return when {
            news.layout == NewsLayout.RIGHT_SMALL_IMAGE_TITLE_LAYOUT.type && !news.imageUrl.isNullOrEmpty() ->
                fragment.newsItemBinders.rightSmallImageBinder()

            news.layout == NewsLayout.LEFT_SMALL_IMAGE_TITLE_LAYOUT.type && !news.imageUrl.isNullOrEmpty() ->
                fragment.newsItemBinders.leftSmallImageBinder()

            news.layout == NewsLayout.BIG_IMAGE_TITLE_LAYOUT.type && !news.imageUrl.isNullOrEmpty() ->
                fragment.newsItemBinders.bigImageBinder()

            news.layout == NewsLayout.ONLY_TITLE_LAYOUT.type -> fragment.newsItemBinders.titleOnlyBinder()

            else -> fragment.newsItemBinders.titleOnlyBinder()
        }
    }

}
