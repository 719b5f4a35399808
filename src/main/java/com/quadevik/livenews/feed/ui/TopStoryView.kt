/*
 * A ConstraintLayout that shows one story card: source, title, time and picture. The constructor
 * inflates the layout into this view and resolves its four children into a TopStoryBinding. After
 * that, each property setter writes its value straight into the matching child, so assigning a
 * property is the whole update path. The companion bind sets all four at once, and imageView
 * exposes the picture view to callers.
 */
package com.quadevik.livenews.feed.ui
import androidx.viewbinding.ViewBindings

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.fenmero.framework.frame.utils.DisplayUtils
import com.quadevik.livenews.base.ImageLoader
import com.quadevik.livenews.feed.R
import databinding.TopStoryBinding
import jp.wasabeef.glide.transformations.RoundedCornersTransformation

class TopStoryView(
    context: Context, attributeSet: AttributeSet?
) :
    ConstraintLayout(context, attributeSet) {
    /**
     * Assigned once in init; every setter below reads it.
     */
    val binding: TopStoryBinding

    /**
     * Initial values are stored directly without running the setters, so these empty defaults
     * never touch binding before init has built it.
     */
    var from: String = ""
        set(value) {
            field = value
            binding.fromTv.text = value
        }
    var storyBg: String = ""
        set(value) {
            field = value
            // Passes an 8 dp radius for the top corners only, plus sizes of 240 and 144 dp, each
            // converted to pixels for the device.
            ImageLoader.load(
                value,
                binding.storyIv,
                DisplayUtils.dp2px(8f),
                RoundedCornersTransformation.CornerType.TOP,
                DisplayUtils.dp2px(240f),
                DisplayUtils.dp2px(144f)
            )
        }
    var title: String = ""
        set(value) {
            field = value
            binding.titleTv.text = value
        }
    var time: String = ""
        set(value) {
            field = value
            binding.timeTv.text = value
        }

    init {
        // Attaching to this view as root puts the layout's children directly under it, which the
        // lookups below rely on.
        LayoutInflater.from(context).inflate(R.layout.view_top_story, this)
        // Each child view is required; the first missing one is reported by its resource name
        val fromTv = ViewBindings.findChildViewById(this, R.id.story_from_tv) as AppCompatTextView?
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.story_from_tv))
        val storyIv = ViewBindings.findChildViewById(this, R.id.story_iv) as AppCompatImageView?
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.story_iv))
        val timeTv = ViewBindings.findChildViewById(this, R.id.story_time_tv) as AppCompatTextView?
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.story_time_tv))
        val titleTv = ViewBindings.findChildViewById(this, R.id.story_title_tv) as AppCompatTextView?
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.story_title_tv))
        binding = TopStoryBinding(
            this,
            fromTv,
            storyIv,
            timeTv,
            titleTv
        )
    }

    val imageView: ImageView
        get() = binding.storyIv

    companion object {
        /** Shows one story: its publisher, time, title and image. */
        fun bind(view: TopStoryView, from: String, time: String, title: String, storyBg: String) {
            view.from = from
            view.time = time
            view.title = title
            view.storyBg = storyBg
        }
    }
}
