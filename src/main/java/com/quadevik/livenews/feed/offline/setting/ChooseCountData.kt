/*
 * Settings row carrying the download count options.
 */
package com.quadevik.livenews.feed.offline.setting

data class ChooseCountData(val countList: List<CountItem> = emptyList()) : SettingItem {
    /**
     * Treats any new row as the same item, and getChangePayload below never reports a change.
     */
    override fun isSameItem(newItem: SettingItem): Boolean {
        return true
    }

    override fun update(newItem: SettingItem) {

    }

    override fun getChangePayload(newItem: SettingItem): Any? {
        return null
    }
}
