/*
 * Item delegate that shows one ranked topic tag with an index badge, the tag name and a follow
 * control. onCreateViewHolder finds the required child views and saves each view's inflated
 * background or text colors as view tags. onBindViewHolder highlights the first row with a theme
 * color chosen by isPurpleTheme and restores the saved styles on all other rows. Follow toggles go
 * through TagToggleAction, which reports the changed tag to onTagClick.
 */
package app.discover
import com.quadevik.livenews.base.ui.interact.FollowBinder
import com.airbnb.mvrx.withState

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.room.s_2
import androidx.viewbinding.ViewBindings
import com.fenmero.framework.frame.utils.ResourceUtils
import com.fenmero.framework.frame.utils.ViewUtils
import com.quadevik.livenews.base.R
import com.quadevik.livenews.base.ui.interact.FollowView
import com.quadevik.livenews.feed.export.data.NewsTag
import databinding.ItemDiscoverTopicBinding
import com.drakeet.multitype.ItemViewDelegate as ItemDelegate
import viewholder.BindingViewHolder

/**
 * Discover 话题标签
 */
class TagAdapter(
    private val isPurpleTheme: Boolean,
    val onTagClick: ((Int, NewsTag) -> Unit)?,
) : ItemDelegate<Any, androidx.recyclerview.widget.RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(context: Context, parent: ViewGroup): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(context)
            .inflate(com.quadevik.livenews.discover.R.layout.item_discover_topic, parent, false)
        // 依次检查必需的子 View，缺失时抛出带资源名的异常
        var id = com.quadevik.livenews.discover.R.id.follow_view
        val followView = ViewBindings.findChildViewById(view, id) as FollowView?
        if (followView != null) {
            id = com.quadevik.livenews.discover.R.id.index_fl
            val indexFl = ViewBindings.findChildViewById(view, id) as ConstraintLayout?
            if (indexFl != null) {
                id = com.quadevik.livenews.discover.R.id.index_tv
                val indexTv = ViewBindings.findChildViewById(view, id) as AppCompatTextView?
                if (indexTv != null) {
                    id = com.quadevik.livenews.discover.R.id.tag_tv
                    val tagTv = ViewBindings.findChildViewById(view, id) as AppCompatTextView?
                    if (tagTv != null) {
                        val binding = ItemDiscoverTopicBinding(
                            view as ConstraintLayout,
                            followView,
                            indexFl,
                            indexTv,
                            tagTv
                        )
                        // The inflated defaults must be saved because holders are recycled. A
                        // holder that once showed row 0 keeps the highlight colors until
                        // onBindViewHolder puts these saved values back.
                        indexFl.setTag(com.quadevik.livenews.discover.R.id.index_fl, indexFl.background)
                        indexTv.setTag(com.quadevik.livenews.discover.R.id.index_tv, indexTv.textColors)
                        tagTv.setTag(com.quadevik.livenews.discover.R.id.tag_tv, tagTv.textColors)
                        return BindingViewHolder(binding)
                    }
                }
            }
        }
        // Reached only when a lookup returned null; id names the missing view.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    @Suppress("UNCHECKED_CAST")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: Any) {
        val vh = holder as BindingViewHolder<ItemDiscoverTopicBinding>
        val data = item as NewsTag
        val binding = vh.binding
        ViewUtils.setOnClick(binding.root, s_2(data, 13))
        // TagToggleAction keeps this holder, so the position it reports is read when the toggle
        // happens, not when the row was bound.
        FollowBinder.bind(
            binding.followView,
            data.id,
            data.type,
            data.isFollowed,
            TagToggleAction(data, this, vh),
            false
        )
        binding.tagTv.text = data.name
        // The displayed rank is the adapter position plus one. For example, position 0 shows 1 and
        // position 4 shows 5.
        binding.indexTv.text = "${vh.bindingAdapterPosition + 1}"
        // Only the first row is highlighted. The badge background and both texts use the AE34DF
        // resources when isPurpleTheme is true, and the FF8630 ones otherwise.
        if (vh.bindingAdapterPosition == 0) {
            val resId = if (isPurpleTheme) {
                R.drawable.bg_circle_ae34df
            } else {
                R.drawable.bg_circle_ff8630
            }
            binding.indexFl.setBackgroundResource(resId)
            val color = if (isPurpleTheme) {
                ResourceUtils.getColor(R.color.color_AE34DF)
            } else {
                ResourceUtils.getColor(R.color.color_FF8630)
            }
            binding.indexTv.setTextColor(color)
            binding.tagTv.setTextColor(color)
        } else {
            // Other rows get back the defaults saved in onCreateViewHolder. The ColorStateList
            // casts rely on those tags having been set there.
            binding.indexFl.background =
                binding.indexFl.getTag(com.quadevik.livenews.discover.R.id.index_fl) as Drawable?
            binding.indexTv.setTextColor(
                binding.indexTv.getTag(com.quadevik.livenews.discover.R.id.index_tv) as ColorStateList
            )
            binding.tagTv.setTextColor(
                binding.tagTv.getTag(com.quadevik.livenews.discover.R.id.tag_tv) as ColorStateList
            )
        }
    }


}
