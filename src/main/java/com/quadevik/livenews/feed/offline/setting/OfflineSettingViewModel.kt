package com.quadevik.livenews.feed.offline.setting

import app.book.chapter.DispatchCallback
import app.news.api.FeedApi
import com.airbnb.mvrx.MavericksState
import com.fenmero.framework.frame.mvi.MviViewModel
import com.quadevik.livenews.feed.offline.manager.OfflineDownloadManager
import http.HttpServiceDelegate
import kotlinx.coroutines.launch

data class OfflineSettingState(
    val categoryList: List<CategoryItem> = emptyList(),
    val chooseCountList: List<CountItem> = emptyList(),
    val autoDownload: Boolean = OfflineDownloadManager.wifiAutoDownload,
) : MavericksState {
    /** The category and count rows under the names the merged render (androidx.room.b_2 kind 9) reads. */
    val categories get() = categoryList
    val chooseCount get() = chooseCountList
}

/** What the download settings ask of their view model, and [Finish], its answer once the choice is saved. */
sealed class OfflineSettingEvent {
    object VisibleEvent : OfflineSettingEvent()
    data class CategoryClick(val item: CategoryItem) : OfflineSettingEvent()
    data class CountClick(val item: CountItem) : OfflineSettingEvent()
    data class AutoDownloadClick(val open: Boolean) : OfflineSettingEvent()
    object Save : OfflineSettingEvent()
    object Finish : OfflineSettingEvent()
}

/** Where the settings' download button leads: the offline page, which downloads what was chosen. */
enum class OfflineDownloadDestination { OfflineDownloadFragment }

data class DestinationScope(val destination: OfflineDownloadDestination)

/** The download settings: the categories and count to keep, the Wi-Fi switch; saved for [OfflineDownloadManager]. */
class OfflineSettingViewModel(initialState: OfflineSettingState) :
    MviViewModel<OfflineSettingState, OfflineSettingEvent, OfflineSettingEvent>(initialState) {
    val feedApi by HttpServiceDelegate(FeedApi::class.java)

    fun dispatch(event: OfflineSettingEvent) {
        when (event) {
            OfflineSettingEvent.VisibleEvent -> viewModelScope.launch { getCategory() }
            is OfflineSettingEvent.CategoryClick -> withState { state -> DispatchCallback(3, this, event.item).invoke(state) }
            is OfflineSettingEvent.CountClick -> setState {
                copy(chooseCountList = chooseCountList.map { it.copy(isChoose = it.count == event.item.count) })
            }
            is OfflineSettingEvent.AutoDownloadClick -> {
                OfflineDownloadManager.wifiAutoDownload = event.open
                setState { copy(autoDownload = event.open) }
            }
            OfflineSettingEvent.Save -> withState { state -> app.handlers.DispatchLambda(this, 5).invoke(state) }
            OfflineSettingEvent.Finish -> effects.trySend(event)
        }
    }
}
