package com.quadevik.livenews.story.stat

import app.report.StatAction
import app.report.StatEvent

/** A load of the book explore page: its kind, the books shown and how long it took (ms). */
class StoryHomeStatEvent(private val action: Action) : StatEvent("story_home") {
    override fun getAction(): StatAction = action

    val bookCount = ValueHolder("book_count")

    val duration = ValueHolder("duration")

    /** NONE: no load is being timed. */
    enum class Action(override val value: String) : StatAction {
        NONE("none"),
        INIT("init"),
        ACTION_REFRESH("action_refresh"),
        ACTION_MORE("action_more"),
    }
}
