/*
 * Dispatches on [type] to one of eight callbacks on the single argument. Types 0 to 6 each handle
 * one case, and any other value treats the argument as a VideoCategoryState. State cases return a
 * positional copy with one field replaced. Ad cases release a state's native ads, and the Boolean
 * and BaseEffect cases accept the argument and return Unit.
 */
package com.quadevik.livenews.base.local.location

import com.fenmero.ads.admob.NativeAdManager
import com.quadevik.livenews.base.BaseEffect
import com.quadevik.livenews.discover.main.DiscoverState
import com.quadevik.livenews.feed.search.list.articles.SearchNewsListState
import com.quadevik.livenews.feed.search.list.video.SearchVideoListState
import com.quadevik.livenews.story.book.HomeState
import com.quadevik.livenews.video.category.VideoCategoryState

/**
 * Several small callbacks merged into one class; [type] selects which one runs.
 */
class MultiActionFunction(@JvmField val type: Int) : Function1<Any?, Any?> {

    override fun invoke(arg: Any?): Any? {
        return when (type) {
            0 -> {
                // Builds a new String from the whole char array; an empty array gives an empty
                // string.
                val chars: CharArray = arg as CharArray
                String(chars)
            }
            1 -> {
                val state = arg as DiscoverState
                // Only the 13th property changes
                state.copy(
                    state.component1(), state.component2(), state.component3(), state.component4(),
                    state.component5(), state.component6(), state.component7(), state.component8(),
                    state.component9(), state.component10(), state.component11(), state.component12(),
                    true
                )
            }
            2 -> {
                arg as Boolean
                Unit
            }
            3 -> {
                val state = arg as SearchNewsListState
                // Passes the state's nativeAds to releaseAds and leaves the state as it is; the
                // caller gets Unit, not a state.
                NativeAdManager.releaseAds("", "", "", state.nativeAds)
                Unit
            }
            4 -> {
                val state = arg as SearchVideoListState
                // The first four components are kept and the fifth is set to true.
                state.copy(
                    state.component1(), state.component2(), state.component3(), state.component4(),
                    true
                )
            }
            5 -> {
                val state = arg as HomeState
                NativeAdManager.releaseAds("", "", "", state.nativeAds)
                Unit
            }
            6 -> {
                arg as BaseEffect
                Unit
            }
            else -> {
                // Keeps the first nine components and replaces the tenth with an empty list.
                val state = arg as VideoCategoryState
                state.copy(
                    state.component1(), state.component2(), state.component3(), state.component4(),
                    state.component5(), state.component6(), state.component7(), state.component8(),
                    state.component9(), emptyList()
                )
            }
        }
    }
}
