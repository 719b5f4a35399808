/*
 * Drives the video category list while it scrolls. Visible rows go to PayoutUiAction, and the last
 * player is released once its row leaves view. Load-more is triggered near the end, and Glide
 * requests pause during scrolling and resume when idle. On idle it may insert one more item for an
 * unbound, off-screen native ad below the visible rows. In scroll-play mode it starts the first
 * fully visible row's player through PlayerCache, and two fragment flags make two ad requests fire
 * once each.
 */
package com.quadevik.livenews.video.category

import prefs.AdPrefs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.ui.StyledPlayerView
import com.google.android.gms.ads.nativead.NativeAd
import com.fenmero.ads.admob.NativeAdManager
import com.quadevik.livenews.payment.payout.PayoutUiAction
import com.quadevik.livenews.video.repository.VideoPlayType
import com.scwang.smart.refresh.layout.constant.RefreshState
import bookitem.NativeAdItem
import com.airbnb.mvrx.withState
import app.playback.PlayerCache
import playsettings.PlayTypeSetting
import app.scroll.EndlessScrollListener

class VideoCategoryScrollListener(private val fragment:  VideoCategoryListFragment) : EndlessScrollListener() {
    override fun onVisibleItemsReported(visibleItems: ArrayList<Int>) {
        withState(fragment.viewModel, PayoutUiAction(visibleItems, fragment))
    }
    override fun onVisibleRangeChanged(firstVisibleIndex: Int, lastVisibleIndex: Int) {
        var exoPlayer: ExoPlayer? = null
        var key: Int? = null
        PlayerCache.lastPlayer?.let {
            key = it.first
        }
        // With the last player at row 3 and rows 5 to 9 visible, that player is paused and
        // released; with no cached player, nothing is released.
        if ((key ?: 0) !in firstVisibleIndex..lastVisibleIndex) {
            val lastPlayer =  PlayerCache.lastPlayer
            if (lastPlayer != null){
                val oldValue = lastPlayer.second as ExoPlayer?
                exoPlayer = oldValue
                // Cleared so later range changes and onFirstCompletelyVisible no longer touch this
                // player.
                PlayerCache.lastPlayer = null
            }
            if (exoPlayer != null){
                exoPlayer!!.setPlayWhenReady(false)
                exoPlayer!!.release()
            }
        }
    }

    override fun onLoadMore(page: Int, itemCount: Int) {
        // Skipped while a load is already running, so repeated end-of-list callbacks don't stack
        // requests.
        if (VideoCategoryListFragment.requireBinding(fragment).refreshLayout.state != RefreshState.Loading) {
            fragment.binding!!.refreshLayout.autoLoadMore()
        }
    }

    override fun onScrollDelta(recyclerView: RecyclerView,dx: Int, dy: Int) {
    }

    override fun onScrollStateDispatched(recyclerView: RecyclerView,newState: Int) {
        val visible = newState == RecyclerView.SCROLL_STATE_IDLE
        if (visible) {
            // requireActivity throws when the fragment is detached, hence the isAdded check first.
            if (fragment.isAdded && !fragment.requireActivity().isDestroyed) {
                val activity = fragment.requireActivity()
                com.bumptech.glide.Glide.with(activity).resumeRequests()
            }
            val recyclerView1 = recyclerView
            val layoutManager = recyclerView1.layoutManager as LinearLayoutManager
            val firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()
            val lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition()
            val adList = mutableListOf<NativeAd>()
            val updater = fragment.feedAdapter
            // A copy is edited so the adapter only sees the change through submitItems.
            val newList = updater.items.toMutableList()

            // Collect unbound ads that are currently scrolled out of view
            newList.forEachIndexed { index, item ->
                if (item is NativeAdItem) {
                    // An ad counts as unbound when NativeAdManager.boundAds has no entry for its
                    // hash code; visible ones are skipped.
                    if (NativeAdManager.boundAds[item.nativeAd.hashCode()] == null) {
                        if (index in firstVisibleItemPosition..lastVisibleItemPosition) return@forEachIndexed
                        adList.add(item.nativeAd)
                    }
                }
            }

            val curLastIndex = newList.indexOfLast { it is NativeAdItem }
            val insertPos = (lastVisibleItemPosition + 1)
            // With rows 10 to 14 visible, insertPos is 15. A 30-item list whose last ad is at
            // index 8 gets the first collected ad at 15, since 15 - 8 = 7.
            if (adList.isNotEmpty() && newList.size > insertPos && newList.size > 15 && insertPos - curLastIndex >= 5) {
                newList.add(insertPos, NativeAdItem(adList.removeAt(0)))
                updater.submitItems(newList)
            }
        } else {
            if (fragment.isAdded && !fragment.requireActivity().isDestroyed) {
                val activity = fragment.requireActivity()
                com.bumptech.glide.Glide.with(activity).pauseRequests()
            }
        }
    }

    public override fun onFirstCompletelyVisible(firstVisibleItemPosition: Int) {
        // Autoplay only runs in scroll-play mode.
        if (PlayTypeSetting().playType == VideoPlayType.ScrollPlay.type) {
            if (firstVisibleItemPosition != RecyclerView.NO_POSITION) {
                // The row's own player goes back into the cache, which every category page fills by row.
                (fragment.binding!!.recyclerView.findViewHolderForAdapterPosition(firstVisibleItemPosition)
                    ?.itemView?.findViewById<StyledPlayerView>(com.quadevik.livenews.video.R.id.player_view)?.player as ExoPlayer?)
                    ?.let { PlayerCache.players[firstVisibleItemPosition] = it }
                // A player that is already playing is left alone; otherwise the previous player is
                // paused, this one starts and it becomes lastPlayer.
                val item = PlayerCache.players[firstVisibleItemPosition]
                val needPlayVideo = item as ExoPlayer?
                if (needPlayVideo != null && !needPlayVideo.isPlaying) {
                    val lastPlayer = PlayerCache.lastPlayer
                    if (lastPlayer != null) {
                        (lastPlayer.second as ExoPlayer?)?.setPlayWhenReady(false)
                    }
                    (PlayerCache.players[firstVisibleItemPosition] as ExoPlayer?)?.setPlayWhenReady(true)
                    PlayerCache.lastPlayer = firstVisibleItemPosition to  PlayerCache.players[firstVisibleItemPosition]!!
                }
            }
        }
        // Once past row 2, GetNativeAds(2, false) is dispatched once; the flag stays set until a
        // pull-to-refresh clears it.
        if (firstVisibleItemPosition > 2 && !fragment.adRequestFlags[0]!!) {
            fragment.adRequestFlags[0] = true
            fragment.viewModel.dispatch(VideoCategoryAction.GetNativeAds(2, false))
        }
        val isReg = AdPrefs.isAdEnabled("video_list_head")
        // The second one-time request, GetNativeAds(3, false), needs row 6 or later and the
        // video_list_head ad switch turned on.
        if (isReg && firstVisibleItemPosition > 5 && !fragment.adRequestFlags[1]!!) {
            fragment.adRequestFlags[1] = true
            fragment.viewModel.dispatch(VideoCategoryAction.GetNativeAds(3, false))
        }

    }
}
