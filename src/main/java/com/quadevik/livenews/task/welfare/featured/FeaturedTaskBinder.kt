package com.quadevik.livenews.task.welfare.featured

import app.task.model.ChoiceArticle

/**
 * The row binder of the tasks' featured articles (`v1/task/featuredlists`): a tap on a row hands its
 * article to [onItemClick] (discover.main.DiscoverSideEffect2 kind 2). Only the member its callers use.
 */
class FeaturedTaskBinder(val onItemClick: (ChoiceArticle) -> Unit)
