/*
 * Binds a row for a saved offline article. The stored entity supplies the cover URL, the read
 * status and a JSON copy of the News, which is parsed on every bind to fill in publisher and
 * title. The title color depends on read status, and the background is a rounded rectangle built
 * in code. A tap on the row sends the parsed News to MainRefreshCallback, along with 3 and this
 * delegate.
 */
package feed.offline.adapter2

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.fenmero.framework.frame.utils.DisplayUtils
import com.fenmero.framework.frame.utils.JsonUtils
import com.fenmero.framework.frame.utils.ViewUtils
import com.quadevik.livenews.base.ImageLoader
import com.quadevik.livenews.base.R
import com.quadevik.livenews.base.drawabletollbox.DrawableBuilder
import com.quadevik.livenews.feed.export.data.News
import com.quadevik.livenews.feed.export.data.ReadStatus
import com.quadevik.livenews.feed.offline.list.OfflineEntityItem
import com.quadevik.livenews.feed.offline.list.OfflineFragment
import com.quadevik.livenews.main.MainRefreshCallback
import databinding.ItemOfflineNewsBinding
import com.drakeet.multitype.ItemViewDelegate as ItemDelegate
import viewholder.BindingViewHolder

class OfflineNewsAdapter(val fragment: OfflineFragment) : ItemDelegate<Any, androidx.recyclerview.widget.RecyclerView.ViewHolder>() {

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, data: Any) {
        val holder = viewHolder as BindingViewHolder<*>
        val item = data as OfflineEntityItem

        val entity = item.offlineReadingEntity
        val binding = holder.binding as ItemOfflineNewsBinding
        // entity!! throws if the item has no offlineReadingEntity, so every OfflineEntityItem
        // bound here needs one.
        ImageLoader.load(entity!!.imageUrl, binding.coverIv)

        // Both branches set a color because holders are recycled. Without the else, an unread
        // article could keep the read color left by an earlier row.
        if (ReadStatus.READ.status == entity.readStatus) {
            binding.titleTv.setTextColor(
                ContextCompat.getColor(
                    binding.rootView.context,
                    R.color.color_text_common_16
                )
            )
        } else {
            binding.titleTv.setTextColor(
                ContextCompat.getColor(
                    binding.rootView.context,
                    R.color.color_text_common
                )
            )
        }
        // The JSON is parsed on every bind, not once per item.
        val tempN = JsonUtils.getInstance().fromJson(News::class.java, entity.newsJson) as News


        // If the News has no publisher, the text is set to null, which a TextView shows as empty.
        binding.publisherTv.text = tempN.publisher?.name
        binding.titleTv.text = tempN.title

        val context = binding.rootView.context
        val bg = DrawableBuilder()
        bg.properties.shape = GradientDrawable.RECTANGLE
        bg.properties.solidColor = ContextCompat.getColor(context, R.color.color_common_div_2)
        // The 23 dp corner radius is converted to pixels for the current display density.
        bg.properties.setCornerRadius(DisplayUtils.dp2px(context, 23f))
        binding.bgView.background = bg.build()
        ViewUtils.setOnClick(binding.rootView, MainRefreshCallback(3, this, tempN))
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup): RecyclerView.ViewHolder {
        return BindingViewHolder(
            ItemOfflineNewsBinding.inflate(
                LayoutInflater.from(context),
                parent
            )
        )
    }
}
