package com.quadevik.livenews.feed.offline.setting

/** A row of the offline download settings: the auto-download switch, the categories or the counts. */
interface SettingItem {
    /** Whether [newItem] is this row (in its new state). */
    fun isSameItem(newItem: SettingItem): Boolean

    fun update(newItem: SettingItem)

    /** What changed from this row to [newItem], null for a full rebind. */
    fun getChangePayload(newItem: SettingItem): Any?
}
