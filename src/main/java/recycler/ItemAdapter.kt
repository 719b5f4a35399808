package recycler

import adapter.AdapterUpdater
import android.view.View
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

/** A list adapter of rows of [T] diffed by [diffCallback]; [stableIds] asks for stable row ids. */
class ItemAdapter<T : Any>(diffCallback: DiffUtil.ItemCallback<T>, stableIds: Boolean) : AdapterUpdater<T>(diffCallback) {
    init {
        setHasStableIds(stableIds)
    }

    override fun getItemId(position: Int): Long = items[position].hashCode().toLong()

    /** A row whose [contentView] can be hidden (androidx.room.d0 kind 5). */
    class ViewHolder(val contentView: View) : RecyclerView.ViewHolder(contentView)
}

/** Shows [list] in place of the rows shown. */
fun <T : Any> ItemAdapter<T>.replace(list: List<T>) = submitList(list)
