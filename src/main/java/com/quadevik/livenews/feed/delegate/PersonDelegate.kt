/*
 * Renders NewsTag items as person cards: a rounded thumbnail whose width fits three cards across
 * the screen, a name, and a whole-row click that opens the tag's page. The card width is computed
 * once for the whole class. View creation checks the two required children before building
 * PersonItemBinding.
 */
package com.quadevik.livenews.feed.delegate

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import androidx.viewbinding.ViewBindings
import com.fenmero.framework.frame.utils.AppUtils
import com.fenmero.framework.frame.utils.DisplayUtils
import com.fenmero.framework.frame.utils.setOnClick as clickWithEffect
import com.quadevik.livenews.base.ImageLoader
import com.quadevik.livenews.feed.R
import com.quadevik.livenews.feed.export.data.NewsTag
import databinding.PersonItemBinding
import viewholder.BindingViewHolder

class PersonDelegate : com.drakeet.multitype.ItemViewDelegate<NewsTag, BindingViewHolder<PersonItemBinding>>() {
    companion object {
        /**
         * Computed once, from the screen width at first use, and not recomputed afterwards.
         * Example: on a 1080 px wide screen at density 3, 50 dp is 150 px, so the width is (1080 -
         * 150) / 3 = 310 px. The integer division drops any remainder.
         */
        @JvmField
        val ITEM_WIDTH =
            (DisplayUtils.getScreenWidth(AppUtils.getContext()) - DisplayUtils.dp2px(50f)) / 3
    }

    override fun onBindViewHolder(holder: BindingViewHolder<PersonItemBinding>, item: NewsTag) {
        item.run {
            val binding = holder.binding
            binding.apply {
                // Only the width is forced; the height stays as the layout defines it. Setting the
                // same constant on every bind also covers recycled holders.
                bgIv.updateLayoutParams<ViewGroup.LayoutParams> {
                    width = ITEM_WIDTH
                }
                // The 12 dp corner radius is converted to pixels before it is passed to the
                // loader.
                ImageLoader.loadRoundImage(thumbnail, bgIv, DisplayUtils.dp2px(12f))
                personTv.text = name
                root.clickWithEffect(OpenTagPageClick(item))
            }
        }
    }

    /**
     * The root of item_discover_person must be a ConstraintLayout. bg_iv is looked up before
     * person_tv, so when both are missing the error names bg_iv.
     */
    override fun onCreateViewHolder(context: Context, parent: ViewGroup): BindingViewHolder<PersonItemBinding> {
        val view = LayoutInflater.from(context).inflate(R.layout.item_discover_person, parent, false)
        // Each required child view is looked up in turn; the first missing one is reported
        var id = R.id.bg_iv
        val bgIv = ViewBindings.findChildViewById(view, id) as AppCompatImageView?
        if (bgIv != null) {
            id = R.id.person_tv
            val personTv = ViewBindings.findChildViewById(view, id) as AppCompatTextView?
            if (personTv != null) {
                return BindingViewHolder(PersonItemBinding(view as ConstraintLayout, bgIv, personTv))
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

}
