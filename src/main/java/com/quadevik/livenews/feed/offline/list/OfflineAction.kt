package com.quadevik.livenews.feed.offline.list

/** What the offline page asks of [OfflineViewModel]. */
sealed class OfflineAction {
    object OfflineResumeAction : OfflineAction()
    object OfflineDeleteAllAction : OfflineAction()
    object OfflineStartTimingAction : OfflineAction()
    object OfflineDismissAction : OfflineAction()
    object OfflineListAction : OfflineAction()
    object OfflineRefreshAction : OfflineAction()
    data class OfflineSwitchChanged(val isChecked: Boolean) : OfflineAction()
}

/** One-shot effects of [OfflineViewModel]: a download ended or was dismissed, so the page shows what is kept. */
sealed class OfflineEvent {
    object OfflineEmptyState : OfflineEvent()
}
