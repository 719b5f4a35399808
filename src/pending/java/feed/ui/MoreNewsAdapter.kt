package feed.ui

import adapter.ItemDelegate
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
import com.google.firebase.b_2
import com.fenmero.framework.frame.utils.DisplayUtils
import com.fenmero.framework.frame.utils.ViewUtils
import com.quadevik.livenews.base.ImageLoader
import com.quadevik.livenews.base.TimeFormatter
import com.quadevik.livenews.feed.R
import com.quadevik.livenews.payment.payout.PayoutUiAction
import feeditem.NewsItemWrapper
import jp.wasabeef.glide.transformations.RoundedCornersTransformation
import viewholder.BindingViewHolder

class MoreNewsAdapter : ItemDelegate() {

    override fun bindViewHolder(holder: RecyclerView.ViewHolder, item: Any) {
        // Both casts throw ClassCastException if this delegate is given a holder or item of
        // another type; the binding must be the one built in createViewHolder.
        val bindViewHolder = holder as BindingViewHolder<*>
        val viewItem = item as NewsItemWrapper

        val itemBinding = bindViewHolder.binding as MoreNewsItemBinding
        itemBinding.newsLikeTv.text = item.news.likeCount.toString()
        itemBinding.newsTitleTv.text = item.news.title
        itemBinding.commentTv.text = item.news.commentNum.toString()
        // A null publisher sets null text, which a TextView shows as empty.
        itemBinding.newsFromTv.text = item.news.publisher?.name
        // publishTime is multiplied by 1000 before formatting, so 1,700 is passed on as 1,700,000.
        itemBinding.newsTimeTv.text = TimeFormatter.format(item.news.publishTime * 1000)
        // With no image URL no load is started and newsIv is left as it was.
        item.news.firstNewsImage?.let {
            ImageLoader.load(
                url = it,
                imageView = itemBinding.newsIv,
                corner = DisplayUtils.dpToPx(6f),
                cornerType = RoundedCornersTransformation.CornerType.ALL,
            )
        }
        // The whole row is clickable, and the action carries both the wrapper and its news.
        ViewUtils.setClickListener(itemBinding.root, PayoutUiAction(4, viewItem, viewItem.news))
    }

    override fun createViewHolder(context: Context, parent: ViewGroup): RecyclerView.ViewHolder {
        // attachToRoot is false because RecyclerView attaches the view itself; parent still
        // supplies the layout params.
        val inflate = LayoutInflater.from(context)
            .inflate(R.layout.item_news_more_news_item, parent, false)
        // Each required child view is looked up in turn; id keeps the one that was missing
        var id = R.id.comment_iv
        // comment_iv, news_like_iv and news_toolbar are not kept in the binding, but the layout
        // must still contain them.
        if (b_2.g<ImageView>(id, inflate) != null) {
            id = R.id.comment_tv
            val commentTv = b_2.g<TextView>(id, inflate)
            if (commentTv != null) {
                id = R.id.div
                val div = b_2.g<View>(id, inflate)
                if (div != null) {
                    id = R.id.news_from_tv
                    val newsFromTv = b_2.g<AppCompatTextView>(id, inflate)
                    if (newsFromTv != null) {
                        id = R.id.news_iv
                        val newsIv = b_2.g<AppCompatImageView>(id, inflate)
                        if (newsIv != null) {
                            id = R.id.news_like_iv
                            if (b_2.g<AppCompatImageView>(id, inflate) != null) {
                                id = R.id.news_like_tv
                                val newsLikeTv = b_2.g<AppCompatTextView>(id, inflate)
                                if (newsLikeTv != null) {
                                    id = R.id.news_time_tv
                                    val newsTimeTv = b_2.g<AppCompatTextView>(id, inflate)
                                    if (newsTimeTv != null) {
                                        id = R.id.news_title_tv
                                        val newsTitleTv = b_2.g<AppCompatTextView>(id, inflate)
                                        if (newsTitleTv != null) {
                                            id = R.id.news_toolbar
                                            if (b_2.g<ConstraintLayout>(id, inflate) != null) {
                                                // The layout root must be a ConstraintLayout or this
                                                // cast throws.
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
        // Reached when any lookup returns null; id names the first view found missing.
        throw NullPointerException("Missing required view with ID: " + inflate.resources.getResourceName(id))
    }
}
