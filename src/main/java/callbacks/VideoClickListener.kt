/*
 * On a click, opens the video detail route with the video's id, its recommendation id and "search"
 * as the source. Neither the clicked view nor kind changes the route.
 */
package callbacks

import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import com.quadevik.livenews.video.export.data.SearchVideo

/** A found video's row: opens its page. */
class VideoClickListener(private val item: SearchVideo, private val kind: Int) : (View) -> Unit {
    override fun invoke(view: View) {
        // A null recId is sent as an empty string, so the extra is always present.
        ARouter.getInstance().build("/video/detail")
            .withString("extra_vid", item.videoId)
            .withString("extra_rec_id", item.recId.orEmpty())
            .withString("extra_from", "search")
            .navigation()
    }
}
