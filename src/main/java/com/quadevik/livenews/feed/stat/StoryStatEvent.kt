package com.quadevik.livenews.feed.stat

import app.report.StatAction
import app.report.StatEvent

/** A story row of the feed: its book was opened. */
class StoryStatEvent(private val action: Action) : StatEvent("story") {
    override fun getAction(): StatAction = action

    val bookId = ValueHolder("book_id")

    val bookName = ValueHolder("book_name")

    enum class Action(override val value: String) : StatAction {
        STORY_ITEM_CLICK("story_item_click"),
    }
}
