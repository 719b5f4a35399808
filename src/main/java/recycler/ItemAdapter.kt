package recycler

import adapter.AdapterUpdater
import androidx.recyclerview.widget.DiffUtil

/** A list adapter of rows of [T] diffed by [diffCallback]; [stableIds] asks for stable row ids. */
class ItemAdapter<T : Any>(diffCallback: DiffUtil.ItemCallback<T>, stableIds: Boolean) : AdapterUpdater<T>(diffCallback) {
    init {
        setHasStableIds(stableIds)
    }

    override fun getItemId(position: Int): Long = items[position].hashCode().toLong()
}

/** Shows [list] in place of the rows shown. */
fun <T : Any> ItemAdapter<T>.replace(list: List<T>) = submitList(list)
