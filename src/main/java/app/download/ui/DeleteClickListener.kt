/*
 * Routes a download row's delete click to the fragment behind the adapter.
 */
package app.download.ui

import android.view.View
import com.quadevik.livenews.video.export.data.DownloadVideo
import databinding.ItemDownloadVideoBinding as DownloadVideoBinding
import viewholder.BindingViewHolder

/** A download row's delete button: deletes the download. */
class DeleteClickListener(
    private val video: DownloadVideo,
    private val holder: BindingViewHolder<DownloadVideoBinding>,
    private val adapter: DownloadVideoAdapter,
) : View.OnClickListener {
    /**
     * The deletion itself happens in the fragment's deleteItem; this only forwards the video it
     * was built with.
     */
    override fun onClick(v: View?) = adapter.fragment.deleteItem(video)
}
