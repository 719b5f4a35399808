/*
 * Given the current DiscoverState, copies the top events into a new mutable list, puts the tag at
 * index, and asks host to show a dialog with that list. It does nothing when topEvents is null.
 */
package com.quadevik.livenews.discover.main

import com.quadevik.livenews.base.dialog.DialogActionHandler
import com.quadevik.livenews.feed.export.data.NewsTag
import com.quadevik.livenews.discover.main.DiscoverViewModel as DiscoverFragment

class TagReplaceAction(
    val index: Int,
    val tag: NewsTag,
    val host: DiscoverFragment
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        with (p1 as DiscoverState) {
            this.topEvents?.let { topEvents ->
                val list = mutableListOf<Any>()
                list.addAll(topEvents.list)
                // index must lie within the copied list, or set throws IndexOutOfBoundsException.
                list[index] = tag
                host.showDialog(
                    DialogActionHandler(
                        list,
                        4
                    )
                )
            }
        }
        return Unit
    }
}
