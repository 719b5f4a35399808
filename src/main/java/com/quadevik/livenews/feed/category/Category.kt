package com.quadevik.livenews.feed.category

import com.quadevik.livenews.user.export.data.MessageInfoV2

/** Opens the article that a message is about. */
interface Category {
    fun handleArticle(info: MessageInfoV2)
}
