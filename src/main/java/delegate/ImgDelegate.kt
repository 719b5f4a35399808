/*
 * Shows the reader's picture rows: each bind loads the item's URL into the image view through
 * ImageLoader and routes a tap to the callback given at construction.
 */
package delegate

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.drakeet.multitype.ItemViewDelegate
import com.quadevik.livenews.base.ImageLoader
import com.quadevik.livenews.databinding.ReaderItemImgBinding
import item.Img
import viewholder.BindingViewHolder

/** A picture of the reader's list; a tap goes to [onClick]. */
class ImgDelegate(private val onClick: (View) -> Any?) : ItemViewDelegate<Img, BindingViewHolder<ReaderItemImgBinding>>() {

    override fun onCreateViewHolder(context: Context, parent: ViewGroup) =
        BindingViewHolder(ReaderItemImgBinding.inflate(LayoutInflater.from(context), parent, false))

    override fun onBindViewHolder(holder: BindingViewHolder<ReaderItemImgBinding>, item: Img) {
        // Runs on every bind, so a recycled view is given the current item's URL.
        ImageLoader.load(item.url, holder.binding.img)
        // The listener is replaced on each bind; onClick receives the tapped image view, and its
        // return value is dropped.
        holder.binding.img.setOnClickListener { onClick(it) }
    }
}
