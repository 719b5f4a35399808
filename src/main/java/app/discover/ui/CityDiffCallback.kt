package app.discover.ui

import androidx.recyclerview.widget.DiffUtil
import com.quadevik.livenews.discover.export.data.DiscoverCity

/**
 * Rows match by cityId, and their contents compare cityName and cityShowName. A change to any
 * other field does not rebind the row.
 */
internal class CityDiffCallback : DiffUtil.ItemCallback<Any>() {
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        val old = oldItem as DiscoverCity
        val new = newItem as DiscoverCity
        return old.cityId == new.cityId
    }

    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        val old = oldItem as DiscoverCity
        val new = newItem as DiscoverCity
        return old.cityName == new.cityName && old.cityShowName == new.cityShowName
    }
}
