/*
 * Sets up inline video playback with a full-screen toggle, and loads streams into an ExoPlayer.
 * addFullscreenToggle adds a hidden full-screen StyledPlayerView on top of the activity's root
 * view. The fullscreen button moves the player into that view and the back button moves it out,
 * and each switches orientation and system bars. setMediaSource works separately: it chooses HLS
 * or progressive loading from the URL, then prepares the player.
 */
package app.playback

import android.content.pm.ActivityInfo
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import com.google.android.exoplayer2.ExoPlayer as ExoPlayerImpl
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.source.hls.HlsMediaSource
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.google.android.exoplayer2.ui.StyledPlayerView
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource
import com.quadevik.livenews.video.R

object PlayerHelper {
    fun addFullscreenToggle(player: ExoPlayerImpl, description: String, playerView: StyledPlayerView) {
        // Both casts throw if the view is not inside an AppCompatActivity or its root view is not
        // a ViewGroup.
        val activity = playerView.context as AppCompatActivity
        val rootView = playerView.rootView as ViewGroup
        val fullscreenPlayerView = StyledPlayerView(activity).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            visibility = View.GONE
            setBackgroundColor(Color.BLACK)
            resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FIXED_HEIGHT
        }

        // Index childCount appends the view last, so it draws above every sibling once made
        // visible.
        rootView.addView(fullscreenPlayerView, rootView.childCount)

        // 为大屏播放器视图添加返回监听器和全屏标题
        val backView = fullscreenPlayerView.findViewById<ImageView>(R.id.back)!!
        val titleView = fullscreenPlayerView.findViewById<AppCompatTextView>(R.id.title)!!
        val btnFullscreenSmall = playerView.findViewById<ImageView>(R.id.exo_fullscreen_icon)!!
        val btnFullscreenBig = fullscreenPlayerView.findViewById<ImageView>(R.id.exo_fullscreen_icon)!!
        btnFullscreenSmall.setImageDrawable(
            ContextCompat.getDrawable(activity, R.drawable.ic_fullscreen_open)
        )
        titleView.text = description
        btnFullscreenSmall.setOnClickListener {
            // 隐藏 toolbar（如果存在）和小屏播放器视图
            val toolbar = activity.findViewById<View>(R.id.toolbar)
            toolbar?.visibility = View.GONE

            // 把小屏的 media session detach 出去，放到大屏
            playerView.player?.let { p ->
                player.setAudioAttributes(p.audioAttributes, false)
                fullscreenPlayerView.player = p
            }

            // The inline view is detached after the handoff, so only the full-screen view shows
            // and controls the player.
            playerView.setPlayer(null)
            playerView.visibility = View.GONE
            // 显示大屏播放器视图（全屏视图）
            fullscreenPlayerView.visibility = View.VISIBLE

            // 切换为横屏并设置全屏系统 UI
            activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
            activity.window?.let { window ->
                WindowCompat.getInsetsController(window, window.decorView)
                    .hide(WindowInsetsCompat.Type.systemBars())
            }
        }


        backView.setOnClickListener {
            // 显示 toolbar（如果存在）和小屏播放器视图
            val toolbar = activity.findViewById<View>(R.id.toolbar)
            toolbar?.visibility = View.VISIBLE
            // Read before the player moves back, so the play or pause below restores what was
            // happening in full screen.
            val wasPlaying = fullscreenPlayerView.player?.isPlaying ?: false
            fullscreenPlayerView.player?.let { containerPlayer ->
                player.setAudioAttributes(containerPlayer.audioAttributes, true)
                playerView.player = containerPlayer
                fullscreenPlayerView.player = null
            }
            // 隐藏大屏播放器视图（全屏视图）
            fullscreenPlayerView.visibility = View.GONE
            playerView.visibility = View.VISIBLE
            player.apply {
                if (wasPlaying) play() else pause()
            }

            // 退出全屏并恢复竖屏和系统 UI
            val originalDecorFitsSystemWindows = false
            activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            activity.window?.let { window ->
                WindowCompat.setDecorFitsSystemWindows(window, originalDecorFitsSystemWindows)
                WindowCompat.getInsetsController(window, window.decorView)
                    .show(WindowInsetsCompat.Type.systemBars())
            }
        }

        // Both click handlers only move whatever player is already attached, so the player must
        // start on the inline view here.
        playerView.setPlayer(player)
    }

    fun setMediaSource(player: ExoPlayerImpl, url: String, headers: Map<String, String>) {
        // The headers become default request properties, sent with every HTTP request for this
        // media.
        val httpDataSourceFactory: DefaultHttpDataSource.Factory = DefaultHttpDataSource.Factory()
            .apply { setDefaultRequestProperties(headers) }
        // Any URL containing m3u, which includes every m3u8 URL, gets HLS. For example, live.m3u8
        // and a query like ?type=m3u go to HLS, while clip.mp4 goes progressive.
        val factory = if (!url.contains("m3u8") && !url.contains("m3u")) {
            ProgressiveMediaSource.Factory(httpDataSourceFactory)
        }else {
            HlsMediaSource.Factory(httpDataSourceFactory)
        }
        val mediaSource: MediaSource = factory.createMediaSource(MediaItem.fromUri(url))

        player.setMediaSource(mediaSource)
        // prepare starts loading the media. Whether playback begins depends on the player's
        // playWhenReady.
        player.prepare()
    }
}
