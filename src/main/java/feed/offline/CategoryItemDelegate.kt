/*
 * Multitype delegate for one selectable category chip in the offline settings list. A full bind
 * writes the category name, styles the chip by its chosen state, and sets a type-0
 * SettingClickListener. That listener dispatches CategoryClick with this item to the fragment's
 * view model. A Boolean TRUE payload only restyles the chip, so a selection change repaints it
 * without resetting the text or the listener.
 */
package feed.offline

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.news.api.NewsHelper
import com.fenmero.framework.frame.utils.AppUtils
import com.fenmero.framework.frame.utils.DisplayUtils
import com.fenmero.framework.frame.utils.ResourceUtils
import com.quadevik.livenews.base.R
import com.quadevik.livenews.base.drawabletollbox.DrawableBuilder
import com.quadevik.livenews.feed.offline.setting.CategoryItem
import com.quadevik.livenews.feed.offline.setting.OfflineSettingFragment
import databinding.OfflineCategoryItemBinding
import com.drakeet.multitype.ItemViewDelegate as ItemDelegate
import viewholder.BindingViewHolder

class CategoryItemDelegate (fragment: OfflineSettingFragment): ItemDelegate<Any, androidx.recyclerview.widget.RecyclerView.ViewHolder>(){


    /**
     * Read by SettingClickListener to reach the fragment's view model when a chip is clicked.
     */
    val fragment = fragment

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: Any) {
        bindItem(holder as BindingViewHolder<OfflineCategoryItemBinding>, item as CategoryItem)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: Any, payloads: List<Any>) {
        val holder = holder as BindingViewHolder<OfflineCategoryItemBinding>
        val item = item as CategoryItem
        // Empty payloads mean a full bind. Only the first payload is checked, and anything other
        // than Boolean TRUE is ignored.
        if (payloads.isEmpty()){
            bindItem(holder,item)
        }else{
            val payload = payloads[0]
            if (java.lang.Boolean.TRUE.equals(payload)){
                updateCategoryStyle(holder, item.isChoose)
            }
        }
    }

    fun bindItem(holder: BindingViewHolder<OfflineCategoryItemBinding>, item: CategoryItem) {
        val category = item.category
        // An empty name is replaced by the for-you category's name, so the chip never shows blank
        // text.
        if (category.length == 0){
            holder.binding.text.setText(NewsHelper.forYouCategory.cateName)
        }else{
            holder.binding.text.setText(category)
        }
        updateCategoryStyle(holder,item.isChoose)
        // Each bind makes a fresh listener that carries the current item, so a click on a recycled
        // view reports the item now shown.
        holder.binding.root.setOnClickListener(SettingClickListener(0,this@CategoryItemDelegate,item))
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup): RecyclerView.ViewHolder {
        val itemView = LayoutInflater.from(context)
            .inflate(com.quadevik.livenews.feed.R.layout.item_offline_category_item, parent, false)
        if (itemView == null) {
            throw NullPointerException("rootView")
        }
        // The layout's root is itself the TextView and is passed as both root and text, so
        // binding.root and binding.text are one view; the click listener and the styling act on
        // the same chip.
        val viewHolder = BindingViewHolder(OfflineCategoryItemBinding(itemView as TextView,itemView))
        return viewHolder
    }

    companion object{
        /**
         * Builds a new drawable on each call, so every chip gets its own background instance.
         */
        fun updateCategoryStyle(holder: BindingViewHolder<OfflineCategoryItemBinding>,chose:Boolean){
            // A chosen chip gets a color_F1575A fill with white text. An unchosen chip gets a 1dp
            // color_8C8C8C outline on a white fill with the common text color. Both use 4dp
            // corners converted to pixels.
            if (chose){
                val context = AppUtils.getContext()
                val builder = DrawableBuilder()
                builder.properties.shape = 0
                builder.properties.setCornerRadius(DisplayUtils.dp2px(context, 4f))
                builder.properties.solidColor = ContextCompat.getColor(context, R.color.color_F1575A)
                holder.binding.text.background = builder.build()
                holder.binding.text.setTextColor(ResourceUtils.getColor(R.color.color_white))
            }else{
                val context = AppUtils.getContext()
                val builder = DrawableBuilder()
                builder.properties.shape = 0
                builder.properties.setCornerRadius(DisplayUtils.dp2px(context, 4f))
                builder.properties.strokeWidth = DisplayUtils.dp2px(context, 1f)
                builder.properties.strokeColor = ContextCompat.getColor(context, R.color.color_8C8C8C)
                builder.properties.solidColor = ContextCompat.getColor(context, R.color.white)
                holder.binding.text.background = builder.build()
                holder.binding.text.setTextColor(ResourceUtils.getColor(R.color.color_text_common))
            }
        }
    }
}
