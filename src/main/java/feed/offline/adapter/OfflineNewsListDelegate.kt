/*
 * Binds one offline-reading row with a thumbnail: onCreateViewHolder wraps an inflated
 * ItemOfflineNewsBinding in a BindingViewHolder, and onBindViewHolder loads the entity's image
 * with rounded corners, decodes the News stored as JSON for publisher and title, draws a rounded
 * background, greys read titles and attaches click and long-click listeners that get this delegate
 * and the decoded News.
 */
package feed.offline.adapter

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.fenmero.framework.frame.utils.AppUtils
import com.fenmero.framework.frame.utils.DisplayUtils
import com.fenmero.framework.frame.utils.JsonUtils
import com.fenmero.framework.frame.utils.ResourceUtils
import com.quadevik.livenews.base.ImageLoader
import com.quadevik.livenews.base.R
import com.quadevik.livenews.base.drawabletollbox.DrawableBuilder
import com.quadevik.livenews.feed.export.data.News
import com.quadevik.livenews.feed.export.data.ReadStatus
import com.quadevik.livenews.feed.offline.category.OfflineCategoryListFragment
import com.quadevik.livenews.feed.offline.list.OfflineEntityItem
import databinding.ItemOfflineNewsBinding
import com.drakeet.multitype.ItemViewDelegate as ItemDelegate
import viewholder.BindingViewHolder

class OfflineNewsListDelegate(val fragment: OfflineCategoryListFragment) : ItemDelegate<Any, androidx.recyclerview.widget.RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(context: Context, parent: ViewGroup): RecyclerView.ViewHolder {
        val itemBinding = ItemOfflineNewsBinding.inflate(
            LayoutInflater.from(context), parent
        )
        return BindingViewHolder(itemBinding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, itemData: Any) {
        // The casts expect only OfflineEntityItem data and holders built by onCreateViewHolder
        // above; any other type throws ClassCastException.
        val viewHolder = holder as BindingViewHolder<ItemOfflineNewsBinding>
        val itemEntity = itemData as OfflineEntityItem
        val entity = itemEntity.offlineReadingEntity
        val binding = viewHolder.binding
        // 加载图片
        ImageLoader.loadRoundImage(entity.imageUrl, binding.imageView, 20)
        val storedNews = JsonUtils.getInstance().fromJson(News::class.java, entity.newsJson)
        val source = storedNews.publisher?.name
        binding.publisherView.text = source
        binding.titleView.text = storedNews.title
        val backgroundView = binding.backgroundView
        val context = AppUtils.getContext()
        val drawableBuilder = DrawableBuilder()
        drawableBuilder.properties.shape = GradientDrawable.RECTANGLE
        drawableBuilder.properties.solidColor = ContextCompat.getColor(context, R.color.div)
        // Each bind creates a new rectangle drawable filled with the div colour and a 23 dp radius
        // converted to pixels, replacing whatever background the recycled view held.
        drawableBuilder.properties.setCornerRadius(DisplayUtils.dp2px(context, 23f))
        backgroundView.background = drawableBuilder.build()
        // 已阅读的处理样式有区别
        if (entity.readStatus == ReadStatus.READ.status) {
            // Read entries are found by comparing the status value with ReadStatus.READ; restoring
            // black in the else branch is needed since recycled holders keep the last colour set.
            binding.titleView.setTextColor(ResourceUtils.getColor(R.color.color_a0a0a0))
        } else {
            // 恢复默认颜色
            binding.titleView.setTextColor(ResourceUtils.getColor(R.color.black))
        }
        // Root布局点击
        val clickListener = OfflineNewsClickListener(this, storedNews)
        binding.root.setOnClickListener(clickListener)
        binding.root.setOnLongClickListener(OfflineNewsLongClickListener(this, storedNews))
    }
}
