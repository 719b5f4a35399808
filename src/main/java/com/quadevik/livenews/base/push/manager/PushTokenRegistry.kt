package com.quadevik.livenews.base.push.manager

import com.tencent.mmkv.MMKV

/**
 * The device's push token and the push topics it follows, kept in the key-value store so they
 * survive a restart.
 */
class PushTokenRegistry(private val store: MMKV = MMKV.mmkvWithID("push_registry")) {

    fun register(token: String) {
        store.encode(KEY_TOKEN, token)
    }

    fun updateTopic(topic: String, enabled: Boolean) {
        val topics = topics().toMutableSet()
        if (enabled) topics.add(topic) else topics.remove(topic)
        store.encode(KEY_TOPICS, topics)
    }

    private fun topics(): Set<String> = store.decodeStringSet(KEY_TOPICS) ?: emptySet()

    private companion object {
        const val KEY_TOKEN = "token"
        const val KEY_TOPICS = "topics"
    }
}

object PushTokenRegistryHolder {
    val registry: Lazy<PushTokenRegistry> = lazy { PushTokenRegistry() }
}
