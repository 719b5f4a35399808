/*
 * Shows a news item as a list row in a MultiType list, as an item delegate. onCreateViewHolder
 * inflates the row layout and checks, in a fixed order, that every required child view exists. It
 * then wraps those views in a MoreNewsItemBinding inside a BindingViewHolder. onBindViewHolder
 * relies on that exact holder and binding type, because it casts to them. It fills the text and
 * image views from the wrapped news fields and makes the whole row clickable.
 */
package feed.ui

import com.drakeet.multitype.ItemViewDelegate as ItemDelegate
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import binding.MoreNewsItemBinding
import androidx.viewbinding.ViewBindings
import com.fenmero.framework.frame.utils.DisplayUtils
import com.fenmero.framework.frame.utils.ViewUtils
import com.quadevik.livenews.base.ImageLoader
import com.quadevik.livenews.base.TimeFormatter
import com.quadevik.livenews.feed.R
import com.quadevik.livenews.payment.payout.PayoutUiAction
import model.NewsListItem as NewsItemWrapper
import jp.wasabeef.glide.transformations.RoundedCornersTransformation
import viewholder.BindingViewHolder

class MoreNewsAdapter : ItemDelegate<NewsItemWrapper, androidx.recyclerview.widget.RecyclerView.ViewHolder>() {

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: NewsItemWrapper) {
        // These casts throw ClassCastException unless the holder came from onCreateViewHolder
        // below, which only ever returns a BindingViewHolder around a MoreNewsItemBinding.
        val bindViewHolder = holder as BindingViewHolder<*>
        val viewItem = item as NewsItemWrapper

        val itemBinding = bindViewHolder.binding as MoreNewsItemBinding
        itemBinding.newsLikeTv.text = item.news.likeCount.toString()
        itemBinding.newsTitleTv.text = item.news.title
        itemBinding.commentTv.text = item.news.commentNum.toString()
        // publisher is nullable, and a null publisher sets null text, which a TextView shows as
        // empty.
        itemBinding.newsFromTv.text = item.news.publisher?.name
        // publishTime is scaled by 1000 before formatting, so a value of 90 is passed as 90000.
        itemBinding.newsTimeTv.text = TimeFormatter.format(item.news.publishTime * 1000)
        // When firstNewsImage is null, no load is made and newsIv is left as it is.
        item.news.firstNewsImage?.let {
            ImageLoader.load(
                url = it,
                imageView = itemBinding.newsIv,
                corner = DisplayUtils.dp2px(6f),
                cornerType = RoundedCornersTransformation.CornerType.ALL,
            )
        }
        // The whole row is the click target, and the action receives both the wrapper and its
        // news.
        ViewUtils.setOnClick(itemBinding.root, PayoutUiAction(4, viewItem, viewItem.news))
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup): RecyclerView.ViewHolder {
        // attachToRoot is false because RecyclerView adds the row itself, and a view that already
        // has a parent cannot be added again.
        val inflate = LayoutInflater.from(context)
            .inflate(R.layout.item_news_more_news_item, parent, false)
        // Each required child view is looked up in turn; id keeps the one that was missing
        var id = R.id.comment_iv
        // comment_iv, like news_like_iv and news_toolbar further down, is only checked for
        // presence and is not passed into the binding.
        if (ViewBindings.findChildViewById<ImageView>(inflate, id) != null) {
            id = R.id.comment_tv
            val commentTv = ViewBindings.findChildViewById<TextView>(inflate, id)
            if (commentTv != null) {
                id = R.id.div
                val div = ViewBindings.findChildViewById<View>(inflate, id)
                if (div != null) {
                    id = R.id.news_from_tv
                    val newsFromTv = ViewBindings.findChildViewById<AppCompatTextView>(inflate, id)
                    if (newsFromTv != null) {
                        id = R.id.news_iv
                        val newsIv = ViewBindings.findChildViewById<AppCompatImageView>(inflate, id)
                        if (newsIv != null) {
                            id = R.id.news_like_iv
                            if (ViewBindings.findChildViewById<AppCompatImageView>(inflate, id) != null) {
                                id = R.id.news_like_tv
                                val newsLikeTv = ViewBindings.findChildViewById<AppCompatTextView>(inflate, id)
                                if (newsLikeTv != null) {
                                    id = R.id.news_time_tv
                                    val newsTimeTv = ViewBindings.findChildViewById<AppCompatTextView>(inflate, id)
                                    if (newsTimeTv != null) {
                                        id = R.id.news_title_tv
                                        val newsTitleTv = ViewBindings.findChildViewById<AppCompatTextView>(inflate, id)
                                        if (newsTitleTv != null) {
                                            id = R.id.news_toolbar
                                            if (ViewBindings.findChildViewById<ConstraintLayout>(inflate, id) != null) {
                                                // The cast requires the layout's root to be a
                                                // ConstraintLayout, and throws ClassCastException
                                                // otherwise.
                                                val itemBinding = MoreNewsItemBinding(
                                                    inflate as ConstraintLayout,
                                                    commentTv,
                                                    div,
                                                    newsFromTv,
                                                    newsIv,
                                                    newsLikeTv,
                                                    newsTimeTv,
                                                    newsTitleTv
                                                )
                                                return BindingViewHolder(itemBinding)
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // This is reached only when a lookup returned null. id then holds the first missing view,
        // because later ids are never assigned. For example, if news_iv is absent, the message
        // names news_iv even if news_title_tv is missing too.
        throw NullPointerException("Missing required view with ID: " + inflate.resources.getResourceName(id))
    }
}
