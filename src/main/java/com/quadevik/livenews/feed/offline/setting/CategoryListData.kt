/*
 * Settings row carrying every category choice.
 */
package com.quadevik.livenews.feed.offline.setting

data class CategoryListData(val categoryList: List<CategoryItem> = emptyList()) : SettingItem {
    override fun isSameItem(newItem: SettingItem): Boolean {
        // Same item only when the new row equals this one, including every category and its chosen
        // flag.
        return newItem is CategoryListData && newItem == this
    }

    override fun update(newItem: SettingItem) {

    }

    override fun getChangePayload(newItem: SettingItem): Any? {
        return null
    }
}
