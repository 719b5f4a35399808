/*
 * Renders the related-videos block of the video detail list as one row holding an inner
 * RecyclerView. Each bind turns a VideoMoreVideoItem into VideoMoreItem rows, splices in up to two
 * ad rows at fixed indexes, and submits the result to one AdapterUpdater shared by every holder.
 * The first bind with a non-empty video list also reports a success stat, timed from startTime.
 */
package video.detail
import adapter.register

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.feed.items.VideoAdsItem
import app.feed.items.VideoMoreItem
import app.feed.items.VideoMoreVideoItem
import com.quadevik.livenews.video.R
import com.quadevik.livenews.video.main.ItemDiffCallback
import com.quadevik.livenews.video.stat.VideoRelatedStatEvent
import databinding.ItemVideoDetailMoreVideosBinding
import com.drakeet.multitype.ItemViewDelegate as ItemDelegate
import diff.ItemDiffable
import adapter.AdapterUpdater
import viewholder.BindingViewHolder
import video.VideoMoreVideosAdapter

class RelatedVideosDelegate(val startTime: Long) : ItemDelegate<Any, androidx.recyclerview.widget.RecyclerView.ViewHolder>() {
    /**
     * One inner adapter per delegate. VideoMoreItem rows go to VideoMoreVideosAdapter and
     * VideoAdsItem rows go to RelatedAdsDelegate.
     */
    val listAdapter = AdapterUpdater<ItemDiffable>(
        ItemDiffCallback()).apply {
        register(
            VideoMoreItem::class.java,
            VideoMoreVideosAdapter()
        )
        register(VideoAdsItem::class.java, RelatedAdsDelegate())
    }
    /**
     * The flag is per delegate and never reset; the stat step runs once for its lifetime.
     */
    var statSent = false

    override fun onCreateViewHolder(context: Context, parent: ViewGroup): RecyclerView.ViewHolder {
        val root = LayoutInflater.from(context)
            .inflate(R.layout.item_video_detail_more_videos, parent, false)
        if (root == null) {
            throw NullPointerException("rootView")
        }
        // The layout's root is the inner RecyclerView itself, so it serves as both the binding
        // root and its recyclerView. A layout with a different root type fails this cast.
        val recyclerView = root as RecyclerView
        val binding = ItemVideoDetailMoreVideosBinding(recyclerView, recyclerView)
        return BindingViewHolder(binding)
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        item: Any
    ) {
        // Both casts throw ClassCastException if this delegate is handed a different holder or
        // item type.
        val boundHolder = holder as BindingViewHolder<ItemVideoDetailMoreVideosBinding>
        val realItem = item as VideoMoreVideoItem
            val dataList = mutableListOf<ItemDiffable>()
            val videoId = realItem.videoId
            val remoteList = realItem.videoList
            // An empty video list gives an empty inner list and skips the stat. It also leaves
            // both ad slots unfilled, because their size checks cannot pass.
            if (remoteList.isNotEmpty()) {
                remoteList.forEachIndexed { index, video ->
                    dataList.add(
                        VideoMoreItem(
                            vid = videoId,
                            video = video
                        )
                    )
                }
                if (!statSent) {
                    statSent = true
                    // Measured from construction to the first non-empty bind, e.g. startTime 10000
                    // with a bind at 11200 reports 1200 ms.
                    val loadDuration = System.currentTimeMillis() - startTime
                    VideoRelatedStatEvent(VideoRelatedStatEvent.Status.SUCCESS).apply {
                        loadTimeKey.set( loadDuration)
                        recommendIdKey.set( realItem.recId)
                        fromKey.set( videoId)
                    }.report()
                }
            }
            val adsList = realItem.ads
            if( !adsList.isNullOrEmpty()) {
                // Ad indexes count rows after earlier insertions. With 10 videos the first ad goes
                // after two videos and the second after seven. With 8 videos the first ad makes 9
                // rows, so the second lands just before the last video. With 2 videos neither ad
                // is placed.
                if (dataList.size >= 3) {
                    dataList.add(2,  VideoAdsItem(adsList[0]) )
                }

                adsList.getOrNull( 1 )?.let {
                    if (dataList.size >= 9) {
                        dataList.add(8,  VideoAdsItem(it) )
                    }
                }
            }
            val binding = boundHolder.binding
            val recyclerView = binding.recyclerView
            // The adapter and layout manager are attached once per inner list. Nested scrolling is
            // turned off for this inner list.
            if (recyclerView.adapter !== listAdapter) {
                recyclerView.isNestedScrollingEnabled = false
                recyclerView.adapter = listAdapter
                recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
            }
            listAdapter.submitItems(dataList)
    }
}
