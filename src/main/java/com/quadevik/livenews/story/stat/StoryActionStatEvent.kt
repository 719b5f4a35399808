package com.quadevik.livenews.story.stat

import app.report.StatAction
import app.report.StatEvent

/** A tap on a book of the explore page. */
class StoryActionStatEvent(private val action: Action) : StatEvent("story_action") {
    override fun getAction(): StatAction = action

    val bookId = ValueHolder("book_id")

    val bookName = ValueHolder("book_name")

    enum class Action(override val value: String) : StatAction {
        HOME_ITEM_CLICK("home_item_click"),
    }
}
