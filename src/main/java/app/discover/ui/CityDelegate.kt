/*
 * Renders DiscoverCity rows for a MultiType list. onCreateViewHolder wraps an inflated
 * CityItemBinding in a BindingViewHolder, and onBindViewHolder casts the holder and item back,
 * shows cityShowName and hands the city to presenter on click. An item of any other type throws
 * ClassCastException when it is bound.
 */
package app.discover.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import viewholder.BindingViewHolder
import com.drakeet.multitype.ItemViewDelegate as ItemDelegate
import app.discover.databinding.CityItemBinding
import com.fenmero.framework.frame.utils.setOnClick
import com.quadevik.livenews.discover.export.data.DiscoverCity

/**
 * 城市ItemDelegate
 *
 */

class CityDelegate(val presenter: (DiscoverCity) -> Unit) : ItemDelegate<Any, androidx.recyclerview.widget.RecyclerView.ViewHolder>() {
    override fun onCreateViewHolder(context: Context, parent: ViewGroup): RecyclerView.ViewHolder {
        val binding = CityItemBinding.inflate(LayoutInflater.from(context), parent, false)
        return BindingViewHolder(binding)
    }

    override fun onBindViewHolder(h: RecyclerView.ViewHolder, item: Any) {
        val binding = (h as BindingViewHolder<*>).binding as CityItemBinding
        val bean = item as DiscoverCity
        binding.cityName.text = bean.cityShowName
        // The lambda captures this bean, so a reused row reports the city it was last bound to.
        binding.root.setOnClick({ presenter(bean) })
    }
}
