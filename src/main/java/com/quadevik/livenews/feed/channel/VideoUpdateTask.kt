package com.quadevik.livenews.feed.channel

import android.content.Intent
import app.task.model.ShareArticle
import com.quadevik.livenews.task.welfare.share.WelfareShareFragment

/**
 * Runs against a view model's state, selected by kind. Kind 2 (the share-articles task, after the
 * share was confirmed in app/book/chapter/DispatchCallback kind 5): the server gives the share its
 * id, the article goes out through the system's share sheet, and the server pays the share. Its
 * other kinds' callers (the chapter-text and news-collect reads) run their DAOs' own queries.
 */
class VideoUpdateTask(
    private val kind: Int,
    private val target: Any?,
    private val argument: Any?,
) : (Any?) -> Any? {
    override fun invoke(state: Any?): Any? = when (kind) {
        2 -> {
            val article = target as ShareArticle
            val fragment = argument as WelfareShareFragment
            fragment.viewModel.share(article) {
                val send = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, article.title)
                fragment.startActivity(Intent.createChooser(send, null))
            }
        }
        else -> Unit
    }
}
