package adapter

import androidx.recyclerview.widget.AdapterListUpdateCallback
import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import com.drakeet.multitype.MultiTypeAdapter

/**
 * A MultiTypeAdapter whose items are replaced through DiffUtil: each submitted list is compared with
 * the shown one by [diffCallback] off the main thread, and only the rows that changed are updated.
 */
open class AdapterUpdater<T : Any>(diffCallback: DiffUtil.ItemCallback<T>) : MultiTypeAdapter() {

    private val differ = AsyncListDiffer(
        AdapterListUpdateCallback(this),
        AsyncDifferConfig.Builder(diffCallback).build()
    )

    /** The list now shown; setting it submits the new list for diffing. */
    @Suppress("UNCHECKED_CAST")
    override var items: List<Any>
        get() = differ.currentList
        set(value) = differ.submitList(value as List<T>)

    fun submitList(list: List<T>?) = differ.submitList(list)

    /** Submits a list of any rows the registered delegates can show. */
    @Suppress("UNCHECKED_CAST")
    fun submitItems(list: List<*>) = differ.submitList(list as List<T>)

    /** Submits [list]; [commitCallback] runs once it is shown. */
    @Suppress("UNCHECKED_CAST")
    fun update(list: List<*>, commitCallback: Runnable? = null) = differ.submitList(list as List<T>, commitCallback)
}
