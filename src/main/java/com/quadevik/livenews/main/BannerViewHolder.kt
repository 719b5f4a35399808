/*
 * Holds a banner page's ImageView, which the adapter assigns after construction.
 */
package com.quadevik.livenews.main

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView

class BannerViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    lateinit var imageView: ImageView
}
