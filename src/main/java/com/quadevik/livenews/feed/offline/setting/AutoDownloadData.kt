/*
 * Settings row holding a single on/off flag.
 */
package com.quadevik.livenews.feed.offline.setting

data class AutoDownloadData(val open: Boolean = false) : SettingItem {
    override fun isSameItem(newItem: SettingItem): Boolean {
        return true
    }

    override fun update(newItem: SettingItem) {

    }

    /**
     * Gives true when the new row is also this type and its flag differs, e.g. false to true; in
     * every other case null.
     */
    override fun getChangePayload(newItem: SettingItem): Any? {
        return if (newItem is AutoDownloadData) {
            if (open != newItem.open) {
                true
            } else {
                null
            }
        } else {
            null
        }
    }
}
