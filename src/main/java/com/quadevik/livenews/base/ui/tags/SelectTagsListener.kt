package com.quadevik.livenews.base.ui.tags

/** Told about the tags picked in a TagsLayout. */
interface SelectTagsListener
