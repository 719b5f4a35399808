package com.quadevik.livenews.user.message

/** What a message tab asks of its [MessageViewModel]: the first page, or the next one. */
sealed class ShareManager {
    data object Load : ShareManager()
    data object LoadMore : ShareManager()
}
