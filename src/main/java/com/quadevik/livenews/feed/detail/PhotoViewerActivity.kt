/*
 * Shows the image URLs from the intent full screen in a ViewPager2, one image per page, each
 * loaded into a plain ImageView by ImageLoader. A page-change callback keeps a "current of total"
 * label in step with the pager. The pager then jumps to the requested start index.
 */
package com.quadevik.livenews.feed.detail

import android.os.Bundle
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.alibaba.android.arouter.facade.annotation.Route
import com.quadevik.livenews.base.ImageLoader
import com.quadevik.livenews.databinding.ActivityPhotoViewerBinding
import com.quadevik.livenews.feed.R

/**
 * The photo viewer, "/news/photo/viewer": the images of an article ("extra_urls") full screen, one a
 * page, swiped between, starting on the tapped one ("extra_index"), with which one shows.
 */
@Route(path = "/news/photo/viewer")
class PhotoViewerActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityPhotoViewerBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // A missing extra gives an empty list, so the pager then has no pages.
        val urls = intent.getStringArrayListExtra("extra_urls").orEmpty()
        binding.photoPager.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun getItemCount() = urls.size

            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(
                ImageView(parent.context).apply {
                    // Each page fills the pager, and FIT_CENTER scales the whole image to fit
                    // inside it without cropping.
                    layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                    scaleType = ImageView.ScaleType.FIT_CENTER
                }) {}

            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) =
                ImageLoader.load(urls[position], holder.itemView as ImageView)
        }
        binding.photoPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // Positions count from zero, so the page at index 2 of 5 URLs passes 3 and 5 to
                // the format string.
                binding.photoIndexTv.text = getString(R.string.photo_viewer_index, position + 1, urls.size)
            }
        })
        // Passing false jumps straight to the tapped image without a visible smooth scroll from
        // the first page.
        binding.photoPager.setCurrentItem(intent.getIntExtra("extra_index", 0), false)
    }
}
