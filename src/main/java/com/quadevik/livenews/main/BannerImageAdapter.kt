/*
 * Binds a list of DataBean items to a banner. Each holder gets one full-size, centre-cropped
 * ImageView, and binding sets the item's drawable resource into it.
 */
package com.quadevik.livenews.main

import android.view.ViewGroup
import android.widget.ImageView
import com.youth.banner.adapter.BannerAdapter

class BannerImageAdapter(list: List<DataBean>) :
    BannerAdapter<DataBean, BannerViewHolder>(list) {

    override fun onBindView(holder: BannerViewHolder, data: DataBean, position: Int, size: Int) {
        holder.imageView.setImageResource(data.imgRes)
    }

    override fun onCreateHolder(parent: ViewGroup, viewType: Int): BannerViewHolder {
        val imageView = ImageView(parent.context)
        imageView.layoutParams =
            ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        imageView.scaleType = ImageView.ScaleType.CENTER_CROP


        // The holder's lateinit imageView must be assigned here, because onBindView reads it and
        // would throw if it were left unset.
        return BannerViewHolder(imageView).apply {
            this.imageView = imageView
        }
    }
}
