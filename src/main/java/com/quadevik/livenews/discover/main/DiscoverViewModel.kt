package com.quadevik.livenews.discover.main

import api.DiscoverHttpService
import app.network.Result2
import app.prefs.AppPrefs
import com.fenmero.framework.frame.mvi.MviViewModel
import com.quadevik.livenews.base.BaseEffect
import com.quadevik.livenews.base.launchInViewModel
import com.quadevik.livenews.discover.export.data.DiscoverTopEvents
import com.quadevik.livenews.discover.export.data.DiscoverTopMedias
import com.quadevik.livenews.discover.export.data.DiscoverTopPersons
import com.quadevik.livenews.discover.export.data.DiscoverTopTopics
import com.quadevik.livenews.feed.export.data.NewsTag
import discover.DiscoverListRequest
import http.HttpServiceDelegate
import router.buildPostcard

/**
 * The Discover tab's view model: the index sections (trending news, hot keywords, top medias,
 * topics, events and persons), the paged news of the followed tags, and the page's native ads.
 */
class DiscoverViewModel(initialState: DiscoverState) :
    MviViewModel<DiscoverState, DiscoverMainEvent, BaseEffect>(initialState) {

    /** One ad request of the page: [targetCount] ads wanted, all again on [refresh]. */
    data class DiscoverLoadParams(val refresh: Boolean, val targetCount: Int)

    private val discoverHttpService by HttpServiceDelegate(DiscoverHttpService::class.java)

    var isLoadingAds = false

    fun dispatch(event: DiscoverMainEvent) {
        when (event) {
            is DiscoverMainEvent.Request -> if (event.type == 1) loadIndex() else loadAds(DiscoverLoadParams(event.refresh, event.type))
            // Only a first page may show its cached copy first: a later page appends, so its copy and the fetch would both be added.
            is DiscoverMainEvent.LoadMore -> loadFollowNews(event.page, event.manual && event.page == 1)
            // The follow button of a section's tag already changed the follow on the server:
            // the section shows the tag as it is now.
            is DiscoverMainEvent.TagPick -> replaceTag(event.position, event.tag)
            is DiscoverMainEvent.TagSelect -> replaceTag(event.position, event.tag)
            is DiscoverMainEvent.TagClick ->
                buildPostcard("/discover/detail").withParcelable("extra_tag", event.tag).navigation()
        }
    }

    private fun loadIndex() {
        val config = AppPrefs().countryLangConfig
        setState { copy(isRequesting = true) }
        launchInViewModel({ setState { copy(isRequesting = false, isError = true) } }) {
            when (val result = discoverHttpService().getIndex(DiscoverListRequest(10, config.country, config.lang, 1, 0))) {
                is Result2.Success -> {
                    val index = result.value.data
                    setState {
                        if (index == null) copy(isRequesting = false, isError = true)
                        else copy(
                            discoverTrendingNews = index.trendingNews, hotLabels = index.hotKeywords,
                            topMedias = index.topMedias, topTopics = index.topTopics, topEvents = index.topEvents,
                            topPersons = index.topPersons, isRequesting = false, isError = false, isDataChanged = true
                        )
                    }
                }
                is Result2.Failure -> setState { copy(isRequesting = false, isError = true) }
            }
        }
    }

    /**
     * Page [page] of the followed tags' news; page 1 replaces the list. DiscoverFeedRequest (kind 0)
     * asks for it through the news list cache, DiscoverFeedLoader and DiscoverFeedAppender put it in.
     */
    private fun loadFollowNews(page: Int, refresh: Boolean) = withState(DiscoverFeedRequest(this, page, refresh))

    private fun loadAds(params: DiscoverLoadParams) {
        if (isLoadingAds) return
        isLoadingAds = true
        // A refresh drops the held ads first (DiscoverStateReducer kind 0); DiscoverSideEffect2 kind 0 asks for
        // the missing ones, and StateLambda kind 1 adds those that filled (DiscoverActionHandler kind 0).
        if (params.refresh) setState(DiscoverStateReducer(0))
        withState(DiscoverSideEffect2(0, params, this))
    }

    /**
     * Puts [tag] in place of the tag with its id and type in every section; a media at [position] of
     * the medias section is put there by the first commit's DiscoverTopMediaUpdater, a topic by DiscoverTopTopicUpdater,
     * an event by TagReplaceAction.
     */
    private fun replaceTag(position: Int, tag: NewsTag) = withState { state ->
        fun List<NewsTag>.swap() = map { if (it.id == tag.id && it.type == tag.type) tag else it }
        val atPosition = state.topMedias?.list?.getOrNull(position)?.let { it.id == tag.id && it.type == tag.type } == true
        val eventAt = state.topEvents?.list?.getOrNull(position)?.let { it.id == tag.id && it.type == tag.type } == true
        if (atPosition) withState(DiscoverTopMediaUpdater(position, tag, this))
        // A topic at [position] of the topics section: DiscoverTopTopicUpdater (its reducer is DiscoverActionHandler kind 5).
        else if (state.topTopics?.list?.getOrNull(position)?.let { it.id == tag.id && it.type == tag.type } == true) withState(DiscoverTopTopicUpdater(position, tag, this))
        // An event at [position] is put there by the first commit's TagReplaceAction.
        else if (eventAt) withState(TagReplaceAction(position, tag, this))
        setState {
            copy(
                topMedias = if (atPosition) topMedias else topMedias?.let { DiscoverTopMedias(it.list.swap()) },
                topTopics = topTopics?.let { DiscoverTopTopics(it.list.swap()) },
                topEvents = if (eventAt) topEvents else topEvents?.let { DiscoverTopEvents(it.list.swap()) },
                topPersons = topPersons?.let { DiscoverTopPersons(it.list.swap()) },
                isDataChanged = true
            )
        }
    }

    /** The page's ads are all in (DiscoverSideEffect2 kind 0): the list is drawn again with them. */
    fun onAdsLoaded() = setState { copy(isDataChanged = true) }

    /** StateLambda kind 1's name of [onAdsLoaded]. */
    fun refreshAds() = onAdsLoaded()

    /** A reducer of the page's merged callbacks (base/share/video/DispatchLambda kind 2), set on the state. */
    fun dispatch(reducer: DiscoverStateReducer) = setState(reducer)

    /** The state reducers of the page's merged callbacks. */
    fun showDialog(reducer: Function<Any?>) = setState(reducer)
}
