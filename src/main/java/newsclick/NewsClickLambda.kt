package newsclick

import android.view.View
import app.newsfeed.NewsActionListener
import com.quadevik.livenews.feed.delegate.BigImageNewsDelegate
import com.quadevik.livenews.feed.export.data.News
import viewholder.BindingViewHolder

/** A tap on a news row opens its news; kind 1 is the big-image row. */
class NewsClickLambda(
    private val delegate: BigImageNewsDelegate,
    private val news: News,
    private val holder: BindingViewHolder<*>,
    private val kind: Int
) : (View) -> Unit {
    override fun invoke(v: View) = (delegate.listener as NewsActionListener).onNewsClicked(news, holder.bindingAdapterPosition)
}
