package com.quadevik.livenews.feed.offline.detail

/** The intents of the offline article screen (it has none of its own yet). */
sealed class OfflineNewsAction
