package choice

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.CheckedTextView
import androidx.recyclerview.widget.RecyclerView
import com.drakeet.multitype.ItemViewBinder
import com.quadevik.livenews.base.R

/**
 * A row of a choice list: the model's text with its check mark; a tap hands the row on to
 * [onItemClick] (the list's own click takes the model, a merged caller passes an Int).
 */
class ChoiceItemBinder(onItemClick: Function1<Nothing, Unit>) :
    ItemViewBinder<ChoiceModel, ChoiceItemBinder.Holder>() {

    @Suppress("UNCHECKED_CAST")
    val onItemClick: (Any?) -> Unit = onItemClick as (Any?) -> Unit

    class Holder(val textView: CheckedTextView) : RecyclerView.ViewHolder(textView)

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): Holder =
        Holder(inflater.inflate(R.layout.item_common_choice, parent, false) as CheckedTextView)

    override fun onBindViewHolder(holder: Holder, item: ChoiceModel) {
        holder.textView.text = item.text
        holder.textView.isChecked = item.checked
        holder.textView.setOnClickListener { onItemClick(item) }
    }
}
