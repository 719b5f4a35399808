package ub

import com.drakeet.multitype.MultiTypeAdapter

/** Shows [items] in the list (DiscoverActionHandler kind 4, the tag page). */
fun MultiTypeAdapter.submitItems(items: List<Any>) {
    this.items = items
    notifyDataSetChanged()
}
