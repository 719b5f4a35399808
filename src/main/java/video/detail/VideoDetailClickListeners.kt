package video.detail

import android.content.Intent
import android.view.View
import app.feed.items.VideoMoreItem
import com.alibaba.android.arouter.launcher.ARouter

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

/** A related video's row: opens its page. */
class VideoMoreClickListener(private val item: VideoMoreItem, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        ARouter.getInstance().build("/video/detail")
            .withString("extra_vid", item.video.videoId)
            .withString("extra_rec_id", item.video.recId.orEmpty())
            .withString("extra_from", "related")
            .withParcelable("extra_video", item.video)
            .navigation()
    }
}
