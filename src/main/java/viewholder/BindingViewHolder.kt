package viewholder

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/**
 * A list row that keeps the ViewBinding of its item view, so binders reach the row's views through
 * [binding] instead of looking them up again on every bind.
 */
class BindingViewHolder<out VB : ViewBinding>(val binding: VB) : RecyclerView.ViewHolder(binding.root)
