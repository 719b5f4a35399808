/*
 * Drives the offline news screen. handleAction sends each OfflineAction to a handler that starts
 * downloads, loads or deletes stored news, sets Wi-Fi auto-download, or controls a one-second
 * timer. Download progress arrives from OfflineDownloadManager through a DownloadListener
 * registered at construction; when the download ends, the listener resets the state and stops the
 * timer. The running timer is kept in downloadJob, which startTiming fills only when it is empty
 * and which is cleared when the timer stops.
 */
package com.quadevik.livenews.feed.offline.list

import toast.ToastUtils
import com.fenmero.framework.frame.mvi.MviViewModel
import com.quadevik.livenews.base.R
import com.quadevik.livenews.feed.offline.manager.OfflineDownloadManager
import com.quadevik.livenews.feed.stat.OfflineDownloadType
import com.quadevik.livenews.feed.stat.OfflineStatEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class OfflineViewModel(
    initialState: OfflineState
) : MviViewModel<OfflineState, OfflineAction, OfflineEvent>(initialState) {

    /**
     * Non-null while a timer runs; it is set back to null when the timer flow completes, so
     * startTiming can start a new timer.
     */
    var downloadJob: Job? = null

    private val downloadListener = DownloadListener()

    init {
        // The manager holds a single listener, so a later view model replaces this one.
        OfflineDownloadManager.downloadListener = downloadListener
    }

    override fun onCleared() {
        super.onCleared()
        // The listener is cleared only if it is still this instance, so a newer view model's
        // listener stays in place.
        if (OfflineDownloadManager.downloadListener === downloadListener) {
            OfflineDownloadManager.downloadListener = null
        }
        stopTiming()
    }

    fun handleAction(action: OfflineAction) {
        when (action) {
            is OfflineAction.OfflineResumeAction -> offlineResumeAction()
            is OfflineAction.OfflineDeleteAllAction -> offlineDeleteAllAction()
            is OfflineAction.OfflineStartTimingAction -> offlineStartTimingAction()
            is OfflineAction.OfflineDismissAction -> offlineDismissAction()
            is OfflineAction.OfflineListAction -> offlineListAction()
            is OfflineAction.OfflineRefreshAction -> offlineRefreshAction()
            is OfflineAction.OfflineSwitchChanged -> offlineSwitchChanged(action)
        }
    }

    private fun offlineSwitchChanged(action: OfflineAction.OfflineSwitchChanged) {
        // The manager setting is written before the state, so both hold the same value.
        OfflineDownloadManager.wifiAutoDownload = action.isChecked
        setState(SetWifiAutoDownload(action.isChecked))
    }

    private fun offlineRefreshAction() {
        loadOfflineNews()
    }

    private fun offlineListAction() {
        download()
        // 上报统计
        OfflineStatEvent(OfflineStatEvent.Action.DOWNLOAD).apply {
            downloadType = OfflineDownloadType.DEFAULT
            // The reported values are read from the manager's current settings.
            categoryList = OfflineDownloadManager.settingsEntity.categoryList.toString()
            count = OfflineDownloadManager.settingsEntity.count
            report()
        }
    }

    /**
     * 点击删除
     */
    private fun offlineDeleteAllAction() {
        deleteAllOfflineNews()
    }

    /**
     * 继续下载
     */
    private fun offlineResumeAction() {
        // Resuming clears the pause flag, marks downloading as started, stops the timer and sends
        // the empty-state event.
        OfflineDownloadManager.isContinueDownload = true
        OfflineDownloadManager.isPaused = false
        setState { copy(isStartDowning = true) }
        stopTiming()
        effects.trySend(OfflineEvent.OfflineEmptyState)
    }

    /**
     * 开始计时
     */
    private fun offlineStartTimingAction() {
        // The click time is stored first; each timer tick then overwrites it with the current
        // time.
        setState { copy(downloadTime = System.currentTimeMillis()) }
        startTiming()
    }

    /**
     * 不再提示
     */
    private fun offlineDismissAction() {
        effects.trySend(OfflineEvent.OfflineEmptyState)
    }

    private fun download() {
        viewModelScope.launch {
            OfflineDownloadManager.download()
        }
    }

    private fun loadOfflineNews() {
        // The load runs on the IO dispatcher, and its result replaces the whole map.
        viewModelScope.launch(Dispatchers.IO) {
            val offlineNewsMap = OfflineDownloadManager.loadOfflineNews()
            setState { copy(offlineNewsMap = offlineNewsMap) }
        }
    }

    private fun deleteAllOfflineNews() {
        viewModelScope.launch(Dispatchers.IO) {
            OfflineDownloadManager.deleteAllOfflineNews()
            // After deletion the map is emptied directly instead of being reloaded.
            setState { copy(offlineNewsMap = LinkedHashMap()) }
        }
    }

    private fun startTiming() {
        // A second start while a timer runs keeps the existing timer.
        if (downloadJob != null) {
            return
        }
        // The tick ignores its count and stores the current time. LazyProvider type 0 clears
        // downloadJob when the flow completes.
        downloadJob = timingCoroutines(
            { setState(SetDownloadTime(System.currentTimeMillis())) },
            LazyProvider(this, 0)
        )
    }

    private fun timingCoroutines(onTick: (Int) -> Unit, onComplete: () -> Any?): Job {
        return flow {
            // Emits 0, 1, 2 and so on, one value per second; the loop never ends by itself, only
            // by cancellation.
            var seconds = 0
            while (true) {
                emit(seconds++)
                delay(1000)
            }
        }
            .flowOn(Dispatchers.IO)
            .onCompletion { onComplete() }
            .onEach { onTick(it) }
            .flowOn(Dispatchers.Main)
            .launchIn(viewModelScope)
    }

    private fun stopTiming() {
        // Cancelling triggers onCompletion, which also nulls the field; the assignment below
        // covers the same case.
        if (downloadJob?.isActive == true) {
            downloadJob?.cancel()
            downloadJob = null
        }
    }

    inner class DownloadListener {

        /**
         * Stores the success count reported by the manager.
         */
        fun onSuccess(i: Int) {
            setState(SetDownloadSuccessCount(i))
        }

        /**
         * Ends downloading, stops the timer, sends the empty-state event and shows a network error
         * toast.
         */
        fun onNetworkError() {
            setState { copy(isStartDowning = false) }
            stopTiming()
            effects.trySend(OfflineEvent.OfflineEmptyState)
            ToastUtils.show(R.string.common_network_error)
        }

        /**
         * The same as a network error, but without the toast.
         */
        fun onFinish() {
            setState { copy(isStartDowning = false) }
            stopTiming()
            effects.trySend(OfflineEvent.OfflineEmptyState)
        }
    }
}
