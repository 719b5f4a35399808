/*
 * Routes home screen actions. A book request runs GetHotBooksReducer with the current country and
 * language, and ad requests go through a queue so that ad loads start one at a time. isRequesting
 * marks an ad load in progress, and processNextAdRequest takes the oldest queued request and
 * starts it.
 */
package com.quadevik.livenews.story.book

import http.HttpServiceDelegate
import story.BookStoryApi
import androidx.room.v_2
import com.fenmero.framework.frame.mvi.MviViewModel as BaseMviViewModel
import com.quadevik.livenews.base.BaseEffect
import com.quadevik.livenews.base.local.AppLocalConfigManager
import com.quadevik.livenews.feed.detail.comment.AdLoadReducer
import com.quadevik.livenews.discover.main.DiscoverStateReducer

class HomeViewModel(initialState: HomeState) : BaseMviViewModel<HomeState, HomeAction, BaseEffect>(initialState) {

    /**
     * True once an ad load has been started, and while it stays true new ad requests wait in
     * pendingAdRequests.
     */
    var isRequesting = false
    val bookHttpService: () -> BookStoryApi by HttpServiceDelegate(BookStoryApi::class.java)
    // 队列用于顺序处理请求
    val pendingAdRequests = ArrayDeque<AdRequest>()
    // 处理下一个广告请求
    fun processNextAdRequest() {
        if (pendingAdRequests.isEmpty()) return
        // Requests leave in the order they were added, and the flag is set before the load so a
        // request that arrives meanwhile only queues.
        val request = pendingAdRequests.removeFirst()
        isRequesting = true
        withState(AdLoadReducer(1, request, this))
    }

    @OptIn(ExperimentalStdlibApi::class)
    fun handleAction(action: HomeAction) {
        when (action) {
            is HomeAction.GetHotBooksAction -> {
                // Country and language are read when the action arrives, so a later setting change
                // affects only later requests.
                val currCountry = AppLocalConfigManager.currentCountryLang.country
                val currLang = AppLocalConfigManager.currentCountryLang.lang
                // A state update is issued first, and then the book request starts through
                // withState with the action's parameters.
                setState(DiscoverStateReducer(3))
                withState(GetHotBooksReducer(this, action.manual, currCountry, currLang, action.cateId, action.page))
            }
            is HomeAction.GetNativeAds -> {
                val currAd=action
                if (currAd.refresh) {
                    // Only refresh requests run this extra step, and it runs before the request is
                    // queued.
                    withState(v_2(this, 13))
                }
                val lastRequest = pendingAdRequests.lastOrNull()
                // Only the tail is compared. With queue [1], a size-3 request is added, and
                // another size 3 right after it is ignored, but with [1,3] a size 1 is still
                // accepted.
                if(lastRequest ==null || lastRequest.size!=currAd.size){
                    pendingAdRequests.addLast(AdRequest(currAd.size,currAd.refresh))
                    // 当前没有加载任务，直接执行
                    if (!isRequesting) {
                        // The request starts at once only when idle, and otherwise it waits in the
                        // queue.
                        processNextAdRequest()
                    }
                }
            }
        }
    }
     /**
      * size is the number of ads asked for, and refresh travels with it to AdLoadReducer.
      */
     data class AdRequest(val size: Int, val refresh: Boolean)

}
