/*
 * Binds a NewsTag to the media header row of a MultiType list. onCreateViewHolder inflates that
 * layout and looks up each child view one at a time, giving up with the missing view's name.
 * onBindViewHolder fills the counts through setCountText, the name, the description and the
 * avatar, and sets visibility by tag content.
 */
package newstag

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import app.viewutils.hide
import app.viewutils.show

import androidx.viewbinding.ViewBindings
import com.quadevik.livenews.base.R
import com.quadevik.livenews.base.ImageLoader
import com.quadevik.livenews.feed.export.data.NewsTag
import com.quadevik.livenews.feed.export.data.NewsTagType

import java.text.DecimalFormat

import discoverbinding.ItemMediaTopBinding as MediaTopItemBinding

import viewholder.BindingViewHolder

class NewsTagBinder : com.drakeet.multitype.ItemViewDelegate<Any, androidx.recyclerview.widget.RecyclerView.ViewHolder>() {
  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: Any) {
    // This unchecked cast depends on the holder having been created by this delegate's
    // onCreateViewHolder.
    holder as BindingViewHolder<MediaTopItemBinding>
    val tag = item as NewsTag
    val viewCount = tag.viewCount
    holder.binding.apply {
      setCountText(viewCount, viewTv)
      setCountText(tag.postCount, postTv)
      setCountText(tag.fansCount, fanTv)
      mediaNameTv.text = tag.name
      mediaDescTv.text = tag.description
      // An empty description collapses its view with GONE, so it takes no space in the layout.
      mediaDescTv.visibility = if (tag.description.isNotEmpty()) View.VISIBLE else View.GONE
      // The round app icon is passed as the fallback image for the thumbnail.
      ImageLoader.load(tag.thumbnail, avatarIv, R.mipmap.ic_app_round)
      // The posts section is shown only when the tag's type equals the media tag type; every other
      // type hides it.
      val visible = tag.type == NewsTagType.TagTypeMedia.tagType
      if (visible) {
        postsView.show()
      } else {
        postsView.hide()
      }
    }
  }

  override fun onCreateViewHolder(context: Context, parent: ViewGroup): RecyclerView.ViewHolder {
    val view = LayoutInflater.from(context)
        .inflate(com.quadevik.livenews.discover.R.layout.item_media_top, parent, false)
    // Holds the id of the view being looked up, so a missing one can be reported.
    var id = com.quadevik.livenews.discover.R.id.avatar_iv
    // Each lookup is nested inside the previous non-null check, so the binding is built only when
    // all seven views exist.
    val avatarIv = ViewBindings.findChildViewById(view, id) as AppCompatImageView?
    if (avatarIv != null) {
      id = com.quadevik.livenews.discover.R.id.fan_tv
      val fanTv = ViewBindings.findChildViewById(view, id) as AppCompatTextView?
      if (fanTv != null) {
        id = com.quadevik.livenews.discover.R.id.media_desc_tv
        val mediaDescTv = ViewBindings.findChildViewById(view, id) as AppCompatTextView?
        if (mediaDescTv != null) {
          id = com.quadevik.livenews.discover.R.id.media_name_tv
          val mediaNameTv = ViewBindings.findChildViewById(view, id) as AppCompatTextView?
          if (mediaNameTv != null) {
            id = com.quadevik.livenews.discover.R.id.post_tv
            val postTv = ViewBindings.findChildViewById(view, id) as AppCompatTextView?
            if (postTv != null) {
              id = com.quadevik.livenews.discover.R.id.posts_view
              val postsView = ViewBindings.findChildViewById(view, id) as ConstraintLayout?
              if (postsView != null) {
                id = com.quadevik.livenews.discover.R.id.view_tv
                val viewTv = ViewBindings.findChildViewById(view, id) as AppCompatTextView?
                if (viewTv != null) {
                  val binding = MediaTopItemBinding(view as ConstraintLayout, avatarIv, fanTv,
                      mediaDescTv, mediaNameTv, postTv, postsView, viewTv)
                  return BindingViewHolder(binding)
                }
              }
            }
          }
        }
      }
    }
    // Reached when any lookup returns null; at that point id still holds the view that failed.
    throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
  }

  companion object {
    @JvmStatic
    fun setCountText(count: Int, view: AppCompatTextView) {
      // Only counts strictly above 1000 are shortened, so 1000 prints as "1000" while 1500 gives
      // 1.5 and prints as "1.5K".
      view.text = if (count > 1000) {
        val number = count.toDouble() / 1000
        // With the "#.##" pattern, trailing zeros are dropped and at most two decimals are kept,
        // so 2000 gives "2K" and 1234567 gives "1234.57K".
        val format = DecimalFormat("#.##")
        val result = format.format(number)
        "${result}K"
      } else {
        // Counts of 1000 or less, including zero and negative values, print unchanged.
        count.toString()
      }
    }
  }


}
