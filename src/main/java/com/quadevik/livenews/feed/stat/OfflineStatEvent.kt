package com.quadevik.livenews.feed.stat

import app.report.StatAction
import app.report.StatEvent

/** Offline reading: a download asked for ([Action.DOWNLOAD]) or the Wi-Fi switch changed ([Action.SWITCH]). */
class OfflineStatEvent(private val action: Action) : StatEvent("offline_read") {
    override fun getAction(): StatAction = action

    val switchState = ValueHolder("switch_state")

    var downloadType: OfflineDownloadType = OfflineDownloadType.DEFAULT
        set(value) { field = value; getBundle().putString("download_type", value.value) }

    var categoryList: String = ""
        set(value) { field = value; getBundle().putString("category_list", value) }

    var count: Int = 0
        set(value) { field = value; getBundle().putInt("count", value) }

    enum class Action(override val value: String) : StatAction {
        DOWNLOAD("download"),
        SWITCH("switch"),
    }
}

/** Where a download was asked for: the offline page's button or the settings' download. */
enum class OfflineDownloadType(val value: String) {
    DEFAULT("default"),
    SETTINGS("settings"),
}
