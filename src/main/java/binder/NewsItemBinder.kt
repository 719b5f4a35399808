package binder

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.alibaba.android.arouter.launcher.ARouter
import com.drakeet.multitype.ItemViewDelegate
import com.fenmero.framework.frame.utils.ViewUtils
import com.fenmero.global.stat.RecommendFeedbackStatEvent
import com.quadevik.livenews.base.TimeFormatter
import databinding.ItemDetailNewsBinding
import model.NewsListItem
import viewholder.BindingViewHolder

/** A related news under an article: its title, publisher and time; a click opens it. */
class NewsItemBinder : ItemViewDelegate<NewsListItem, BindingViewHolder<ItemDetailNewsBinding>>() {

    override fun onCreateViewHolder(context: Context, parent: ViewGroup) =
        BindingViewHolder(ItemDetailNewsBinding.inflate(LayoutInflater.from(context), parent, false))

    override fun onBindViewHolder(holder: BindingViewHolder<ItemDetailNewsBinding>, item: NewsListItem) {
        val news = item.news
        holder.binding.newsTitleTv.text = news.title
        holder.binding.newsSourceTv.text = listOfNotNull(news.publisher?.name, TimeFormatter.format(news.publishTime * 1000)).joinToString(" · ")
        ViewUtils.setOnClick(holder.binding.root) {
            ARouter.getInstance().build("/news/detail")
                .withString("extra_news_id", news.newsId)
                .withString("extra_from", RecommendFeedbackStatEvent.From.RELATED.value)
                .withString("extra_rec_id", news.recId)
                .withParcelable("extra_news", news)
                .navigation()
        }
    }
}
