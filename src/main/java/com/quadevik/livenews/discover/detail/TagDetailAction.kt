/*
 * Actions that TagDetailViewModel.handleAction turns into state updates, network loads or ad
 * requests.
 */
package com.quadevik.livenews.discover.detail

import com.quadevik.livenews.feed.export.data.NewsTag

sealed class TagDetailAction {

    data class GetTagDetail(val newsTag: NewsTag) : TagDetailAction()

    data class UpdateTagNewsList(val isFollow: Boolean) : TagDetailAction()

    /**
     * isRefresh is true for pull-to-refresh and false for load-more in TagDetailRefreshListener.
     */
    data class GetTagNewsList(val newsTag: NewsTag, val isRefresh: Boolean) : TagDetailAction()

    data object GetAds : TagDetailAction()

}
