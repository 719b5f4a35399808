package com.quadevik.livenews.feed.channel

import com.fenmero.framework.frame.utils.JsonUtils
import com.google.gson.reflect.TypeToken
import com.quadevik.livenews.feed.export.data.NewsFeedCategory
import com.tencent.mmkv.MMKV

/**
 * The server channels that the user keeps as Home tabs, per region ([countryLang], e.g. "US_en"),
 * in the order they were added.
 */
class NewsHelper(private val countryLang: String) {
    private val store: MMKV get() = MMKV.mmkvWithID("news_channel")
    private val key get() = "tab_categories_$countryLang"

    /** Whether a choice was ever kept for this region. */
    fun isSaved() = store.decodeString(key, null) != null

    fun getTabCategories(): List<NewsFeedCategory> {
        val json = store.decodeString(key, null) ?: return emptyList()
        return JsonUtils.getInstance().fromJson(json, object : TypeToken<List<NewsFeedCategory>>() {}.type)
    }

    fun saveTabCategories(list: List<NewsFeedCategory>) {
        store.encode(key, JsonUtils.getInstance().toJson(list))
    }
}
