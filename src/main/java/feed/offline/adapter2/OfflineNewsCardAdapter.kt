/*
 * Binds the card form of a saved offline article. It shows the entity's label next to the
 * publisher and title taken from the parsed News JSON. The title color follows read status, and
 * the rounded background uses the div color. A tap hands the parsed News to DiscoverAction, along
 * with 5 and this delegate.
 */
package feed.offline.adapter2

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.fenmero.framework.frame.utils.AppUtils
import com.fenmero.framework.frame.utils.DisplayUtils
import com.fenmero.framework.frame.utils.JsonUtils
import com.fenmero.framework.frame.utils.ViewUtils
import com.quadevik.livenews.base.R
import com.quadevik.livenews.base.drawabletollbox.DrawableBuilder
import com.quadevik.livenews.feed.export.data.News
import com.quadevik.livenews.feed.export.data.ReadStatus
import com.quadevik.livenews.feed.offline.list.OfflineEntityItem
import com.quadevik.livenews.feed.offline.list.OfflineFragment
import app.discover.ui.DiscoverAction
import databinding.ItemOfflineNewsCardBinding
import com.drakeet.multitype.ItemViewDelegate as ItemDelegate
import viewholder.BindingViewHolder

class OfflineNewsCardAdapter(val fragment: OfflineFragment) : ItemDelegate<Any, RecyclerView.ViewHolder>() {

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, data: Any) {
        val holder = viewHolder as BindingViewHolder<*>
        val item = data as OfflineEntityItem

        val entity = item.offlineReadingEntity
        // The JSON is parsed before the read-status check, and entity!! throws first if the item
        // has no entity.
        val tempN = JsonUtils.getInstance().fromJson(News::class.java, entity!!.newsJson) as News

        // Each branch sets a color, so a recycled card never keeps the previous card's title
        // color. READ selects color_8C8C8C.
        if (ReadStatus.READ.status == entity.readStatus) {
            val binding = holder.binding as ItemOfflineNewsCardBinding
            binding.titleTv.setTextColor(
                ContextCompat.getColor(
                    binding.rootView.context,
                    R.color.color_8C8C8C
                )
            )
        } else {
            val binding = holder.binding as ItemOfflineNewsCardBinding
            binding.titleTv.setTextColor(
                ContextCompat.getColor(
                    binding.rootView.context,
                    R.color.color_text_common
                )
            )
        }

        val binding = holder.binding as ItemOfflineNewsCardBinding
        binding.publisherTv.text = tempN.publisher?.name
        binding.titleTv.text = tempN.title
        // The label comes from the stored entity, not from the parsed News.
        binding.labelTv.text = entity.label

        // Colors and the dp conversion use the context from AppUtils, not the row's view context.
        val context = AppUtils.getContext()
        val bg = DrawableBuilder()
        bg.properties.shape = GradientDrawable.RECTANGLE
        bg.properties.solidColor = ContextCompat.getColor(context, R.color.div)
        // The 23 dp radius is converted to pixels before it is set.
        bg.properties.setCornerRadius(DisplayUtils.dp2px(context, 23f))
        binding.bgView.background = bg.build()
        ViewUtils.setOnClick(binding.rootView, DiscoverAction(5, this, tempN))
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup): RecyclerView.ViewHolder {
        val binding = ItemOfflineNewsCardBinding.inflate(LayoutInflater.from(context), parent)
        return BindingViewHolder(binding)
    }
}
