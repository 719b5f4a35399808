/*
 * One Function1 that does one of two jobs, picked by the mode that each secondary constructor
 * fixes, with target cast back to the matching type. Mode 0 reduces a DiscoverTypeState with a
 * loaded persons page, in the same way as the media and topics append reducers. Mode 1 takes a
 * CommonDetailState, resets the reader view of a RenderDetailFragment, and then asks the
 * fragment's detail view model to load the news detail again.
 */
package com.quadevik.livenews.discover.type

import android.widget.FrameLayout
import com.fenmero.framework.frame.utils.DisplayUtils
import com.quadevik.livenews.feed.detail.CommonDetailState
import com.quadevik.livenews.feed.detail.RenderDetailIntent as DetailIntent
import com.quadevik.livenews.feed.detail.RenderDetailFragment
import com.quadevik.livenews.feed.export.data.NewsTag
import databinding.FragmentRenderDetailBinding as RenderDetailBinding
import app.viewutils.hide

class DetailRenderAction private constructor(val mode: Int, val target: Any, val page: Int, val force: Boolean) : Function1<Any?, Any?> {

    /**
     * Mode 0: target is the persons list, and force also becomes the has-more flag.
     */
    constructor(page: Int, items: ArrayList<NewsTag>, force: Boolean) : this(0, items, page, force)

    constructor(page: Int, force: Boolean, fragment: RenderDetailFragment) : this(1, fragment, page, force)

    override fun invoke(tmp0: Any?): Any? {
        when (mode) {
            0 -> {
                val state = tmp0 as DiscoverTypeState
                val list = target as ArrayList<NewsTag>
                return state.copy(
                    currentList = list,
                    currentHasMore = force,
                    isRequesting = false,
                    isError = false,
                    personsError = false,
                    persons = list,
                    personsPage = page + 1,
                    personsHasMore = force,
                )
            }
            else -> {
                val state = tmp0 as CommonDetailState
                // Nothing to do when the same page is requested again without forcing
                if (state.page == page && !force) {
                    return Unit
                }
                val fragment = target as RenderDetailFragment
                fragment.isReaderShown = false
                fragment.isPageReady = false
                // The width of -1 is MATCH_PARENT and the height is fixed at 800 dp, with 15 dp
                // side margins while the current top and bottom margins are kept.
                val layoutParams = FrameLayout.LayoutParams(-1, DisplayUtils.dp(800f))
                val bottomMargin = layoutParams.bottomMargin
                layoutParams.setMargins(
                    DisplayUtils.dp(15f),
                    layoutParams.topMargin,
                    DisplayUtils.dp(15f),
                    bottomMargin
                )
                fragment.readerWebView.layoutParams = layoutParams
                val binding = fragment.binding as RenderDetailBinding
                // Only the first child is hidden, and an empty container is left as it is.
                if (binding.readerContainer.childCount != 0) {
                    val child = binding.readerContainer.getChildAt(0)
                    child.hide()
                }
                binding.scrollView.scrollTo(0, 0)
                fragment.showLoadingView()
                val newsResult = state.newsDetail?.news
                // Loads by the news id of the current detail, falling back to the fragment's
                // newsId and then to an empty string.
                fragment.detailViewModel().dispatch(DetailIntent.LoadDetail(newsResult?.newsId ?: fragment.newsId.orEmpty()))
                return Unit
            }
        }
    }
}
