/*
 * Supplies placeholder rows for a multi-type RecyclerView list. It inflates item_ads_placer and
 * wraps the root in an ItemPlacerBinding holder. Binding only casts the holder and the
 * DiscoverPlaceHolder item, so the row shows the layout as inflated.
 */
package feed.ads

import com.drakeet.multitype.ItemViewDelegate as ItemDelegate
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.quadevik.livenews.discover.R
import databinding.ItemPlacerBinding
import discover.DiscoverPlaceHolder
import viewholder.BindingViewHolder

class PlacerAdsDelegate : ItemDelegate<Any, androidx.recyclerview.widget.RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(context: Context, parent: ViewGroup): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_ads_placer, parent, false)
            ?: throw NullPointerException("rootView")
        return BindingViewHolder(
            ItemPlacerBinding(view as ConstraintLayout)
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: Any) {
        val h = holder as BindingViewHolder<ItemPlacerBinding>
        val i = item as DiscoverPlaceHolder
    }
}
