/*
 * Renders one selectable interest tag as a half-width grid cell and toggles its checked state on
 * tap. A tap flips the wrapper's isChecked in place, asks the adapter to redraw that row, then
 * reports the wrapper to the listener. Diff-driven updates that carry a Bundle payload only touch
 * the check mark, while every other bind goes through bindItem.
 */
package com.quadevik.livenews.discover.dialog

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.updateLayoutParams
import com.fenmero.framework.frame.utils.DisplayUtils
import com.fenmero.framework.frame.utils.ViewUtils
import com.quadevik.livenews.discover.R
import com.quadevik.livenews.discover.databinding.ItemInterestTagBinding
import viewholder.BindingViewHolder
import com.drakeet.multitype.ItemViewDelegate as ItemDelegate

class InterestTagDelegate(val listener: (NewsTagWrap) -> Unit) :
    ItemDelegate<NewsTagWrap, BindingViewHolder<ItemInterestTagBinding>>() {

    companion object {
        /**
         * Computed once, when the companion is first used: the screen width minus 42dp, halved.
         * For example, 1080px at density 3 gives (1080 - 126) / 2 = 477px.
         */
        val itemWidth: Int = run {
            val totalWidth = DisplayUtils.getScreenWidth() - DisplayUtils.dp2px(42f)
            totalWidth / 2
        }
    }

    override fun onBindViewHolder(
        viewHolder: BindingViewHolder<ItemInterestTagBinding>,
        item: NewsTagWrap
    ) {
        bindItem(viewHolder, item)
    }

    override fun onBindViewHolder(
        viewHolder: BindingViewHolder<ItemInterestTagBinding>,
        item: NewsTagWrap,
        payloads: List<Any>
    ) {
        // Only the first payload is read. A Bundle without the "isChecked" key, such as the empty
        // one made when the checked state did not change, leaves the view as it is.
        if (payloads.isEmpty()) {
            bindItem(viewHolder, item)
        } else if (payloads[0] is Bundle) {
            val payloadBundle = payloads[0] as Bundle
            if (payloadBundle.containsKey("isChecked")) {
                val isChecked = payloadBundle.getBoolean("isChecked")
                viewHolder.binding.checkBox.visibility = if (isChecked) View.VISIBLE else View.GONE
            }
        }
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup): BindingViewHolder<ItemInterestTagBinding> {
        val root = LayoutInflater.from(context).inflate(R.layout.item_interest_tag, parent, false)
        return BindingViewHolder(ItemInterestTagBinding.bind(root))
    }

    private fun bindItem(viewHolder: BindingViewHolder<ItemInterestTagBinding>, item: NewsTagWrap) {
        viewHolder.binding.also {
            it.root.updateLayoutParams<ViewGroup.LayoutParams> {
                width = itemWidth
            }
            it.itemTv.text = item.newsTag.name
            it.checkBox.visibility = if (item.isChecked) View.VISIBLE else View.GONE

            ViewUtils.setOnClick(it.root) {
                item.isChecked = !item.isChecked
                // notifyItemChanged without a payload reaches the payload overload with an empty
                // list, so the row is fully rebound from the mutated item.
                adapter.notifyItemChanged(viewHolder.bindingAdapterPosition)
                listener.invoke(item)
            }
        }
    }
}
