package video.detail

import android.content.Intent
import android.view.View
import app.feed.items.VideoMoreItem
import com.alibaba.android.arouter.launcher.ARouter
import com.fenmero.global.stat.RecommendFeedbackStatEvent
import feeditem.TopStoriesItem

/** The like button under a video: likes it, or takes the like back, here and on the server. */
class VideoLikeClickListener(private val adapter: VideoDetailActionAdapter, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        adapter.fragment.toggleLike()
    }
}

/** The share button under a video: hands the video's link to the apps that share. */
class VideoShareClickListener(private val adapter: VideoDetailActionAdapter, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        val video = adapter.fragment.currentVideo ?: return
        val send = Intent(Intent.ACTION_SEND).setType("text/plain")
            .putExtra(Intent.EXTRA_TEXT, "${video.description}\n${video.shareUrl.orEmpty()}")
        adapter.fragment.startActivity(Intent.createChooser(send, null))
    }
}

/** The report button under a video: reports it as spam for the signed-in user. */
class VideoReportClickListener(private val adapter: VideoDetailActionAdapter, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View?) = adapter.fragment.report()
}

/** The download button under a video: downloads it for offline play. */
class VideoDownloadClickListener(private val adapter: VideoDetailActionAdapter, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View?) = adapter.fragment.download()
}

/**
 * The first commit's com.facebook.login.b_2, by [kind]: 2, the "More" of the Home list's top stories
 * (TopStoriesDelegate), opens the first of its stories, as coming from the top stories; 3, a related video's
 * row, opens its page.
 */
class VideoMoreClickListener(private val item: Any, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        if (kind == 2) {
            val news = (item as TopStoriesItem).news?.firstOrNull() ?: return
            ARouter.getInstance().build("/news/detail")
                .withString("extra_news_id", news.newsId)
                .withString("extra_from", RecommendFeedbackStatEvent.From.TOP_STORIES.value)
                .withString("extra_rec_id", news.recId)
                .navigation()
            return
        }
        item as VideoMoreItem
        ARouter.getInstance().build("/video/detail")
            .withString("extra_vid", item.video.videoId)
            .withString("extra_rec_id", item.video.recId.orEmpty())
            .withString("extra_from", "related")
            .withParcelable("extra_video", item.video)
            .navigation()
    }
}
