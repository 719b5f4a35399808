/*
 * Binds StoryPage items for a reader list. A page with text becomes either a header title or body
 * text styled from ReaderSettings. It can also get a VIP fade mask with an unlock button that
 * calls presenter, and a native ad. A page with empty text shows only a placeholder as tall as the
 * screen. Each branch sets both sides of every toggle, because holders are reused across pages.
 */
package app.feed.ui

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.graphics.ColorUtils
import androidx.recyclerview.widget.RecyclerView
import com.google.android.ads.nativetemplates.NativeTemplateStyle as AdStyle
import viewholder.BindingViewHolder
import com.drakeet.multitype.ItemViewDelegate as ItemDelegate
import app.settings.ReaderSettings
import app.story.databinding.StoryItemBinding
import page.StoryPage
import app.viewutils.hide
import app.viewutils.show
import com.google.android.ads.nativetemplates.TemplateView
import com.fenmero.framework.frame.utils.ResourceUtils
import com.fenmero.framework.frame.utils.setOnClick

internal class PageContentDelegate(val presenter: (StoryPage) -> Unit) :
    ItemDelegate<Any, RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(context: Context, parent: ViewGroup): RecyclerView.ViewHolder {
        val binding = StoryItemBinding.inflate(LayoutInflater.from(context), parent, false)
        return BindingViewHolder(binding)
    }

    override fun onBindViewHolder(h: RecyclerView.ViewHolder, item: Any) {
        val binding = (h as BindingViewHolder<*>).binding as StoryItemBinding
        val page = item as StoryPage
        if (page.text.isNotEmpty()) {
            if (page.isHeader) {
                // Example: a textSize of 16 gives a title size of 20. Settings are read on every
                // bind, so a change applies when rows rebind.
                binding.pageTitle.textSize =
                    ReaderSettings().textSize.plus(4).toFloat()
                binding.pageTitle.setTextColor(
                    ReaderSettings()
                        .textColor
                )
                binding.pageTitle.text = page.text
                binding.pageTitle.show()
                binding.pageText.hide()
            } else {
                binding.pageText.textSize = ReaderSettings().textSize.toFloat()
                binding.pageText.setTextColor(ReaderSettings().textColor)
                // Turns each literal backslash-n pair in the stored text into a real line break.
                binding.pageText.text = page.text.replace("\\n", "\n")
                binding.pageTitle.hide()
                binding.pageText.show()
            }
            binding.chapter.show()
            binding.placeholder.hide()

            // 设置VIP遮罩
            val isLocked = page.isVip
            // Header pages never get the mask, even when isVip is true.
            if (isLocked && !page.isHeader) {
                val backgroundColor = ReaderSettings().pageBackgroundColor
                // The stops run from alpha 0 through 180 to 255 of the page background colour,
                // fading the text into the page toward the bottom.
                val gradient = GradientDrawable(
                    GradientDrawable.Orientation.TOP_BOTTOM,
                    intArrayOf(
                        ColorUtils.setAlphaComponent(backgroundColor, 0), // 完全透明
                        ColorUtils.setAlphaComponent(
                            backgroundColor, 180), // 中间透明度
                        ColorUtils.setAlphaComponent(
                            backgroundColor, 255) // 完全不透明
                    )
                )
                gradient.shape = GradientDrawable.RECTANGLE
                binding.vipMask.background = gradient
                binding.vipMask.show()
                binding.btnUnlock.show()
                // The click lambda captures this page, so presenter gets the page that is
                // currently bound to the row.
                binding.btnUnlock.setOnClick({ presenter(page) })
            } else {
                binding.vipMask.hide()
                binding.btnUnlock.hide()
            }

            // 处理广告
            val adView: TemplateView = binding.ads
            val nativeAd = page.ad
            // Rows without an ad hide the ad view, so a reused row does not keep an earlier page's
            // ad. When there is an ad, the white style is applied again before the ad is set.
            if (null != nativeAd) {
                val mainBackground = ColorDrawable(
                    ResourceUtils.getColor(com.quadevik.livenews.base.R.color.white)
                )
                val newStyles = AdStyle.Builder().withMainBackgroundColor(mainBackground).build()
                adView.setStyles(newStyles)
                adView.setNativeAd(nativeAd)
                adView.show()
            } else {
                adView.hide()
            }
        } else {
            // Sets the placeholder height to the display height in pixels, then assigns the params
            // back so the new height takes effect.
            binding.placeholder.layoutParams.apply { height = h.itemView.context.resources.displayMetrics.heightPixels }
            binding.placeholder.layoutParams = binding.placeholder.layoutParams
            binding.placeholder.visibility = View.VISIBLE
            binding.chapter.visibility = View.GONE
            binding.chapter.hide()
            binding.placeholder.show()
        }
    }
}
