package com.quadevik.livenews.base

import android.widget.ImageView
import androidx.annotation.DrawableRes
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.request.RequestOptions
import jp.wasabeef.glide.transformations.RoundedCornersTransformation

/** Loads network images into views with Glide, tied to the view's context. */
object ImageLoader {

    /** The first commit's name of [load]. */
    @JvmStatic
    fun loadImage(url: String?, imageView: ImageView, @DrawableRes placeholder: Int = 0) = load(url, imageView, placeholder)

    /** [placeholder] (0 for none) shows while loading and when the url fails or is null. */
    @JvmStatic
    fun load(url: String?, imageView: ImageView, @DrawableRes placeholder: Int = 0) {
        var request = Glide.with(imageView).load(url)
        if (placeholder != 0) {
            request = request.placeholder(placeholder).error(placeholder)
        }
        request.into(imageView)
    }

    /**
     * Center-crops and rounds [corner] px of the corners named by [cornerType]; a positive
     * [width] and [height] load the image at that size.
     */
    @JvmStatic
    fun load(
        url: String?,
        imageView: ImageView,
        corner: Int,
        cornerType: RoundedCornersTransformation.CornerType,
        width: Int = 0,
        height: Int = 0,
    ) {
        var options = RequestOptions().transform(CenterCrop(), RoundedCornersTransformation(corner, 0, cornerType))
        if (width > 0 && height > 0) {
            options = options.override(width, height)
        }
        Glide.with(imageView).load(url).apply(options).into(imageView)
    }

    /** Rounds all four corners by [radius] px. */
    @JvmStatic
    fun loadRoundImage(url: String?, imageView: ImageView, radius: Int) =
        load(url, imageView, radius, RoundedCornersTransformation.CornerType.ALL)

    /** Cancels a pending load and frees the view's image, e.g. when a list row is recycled. */
    @JvmStatic
    fun clear(imageView: ImageView) {
        Glide.with(imageView).clear(imageView)
    }
}
