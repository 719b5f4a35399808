/*
 * Reads the DownloadVideo from the intent, builds an ExoPlayer for it, and plays the file at its
 * storeUri as soon as it is prepared. The player is released when the activity is destroyed.
 */
package com.quadevik.livenews.video.download

import android.net.Uri
import app.playback.LoggingPlayerListener
import app.playback.PlayerHelper
import com.alibaba.android.arouter.facade.annotation.Route
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.quadevik.livenews.base.BaseActivity
import com.quadevik.livenews.video.databinding.ActivityDownloadPlayerBinding
import com.quadevik.livenews.video.export.data.DownloadVideo

/**
 * Plays a downloaded video from its file ("/video/download/player": extra_vid, extra_video), with
 * the player's full-screen toggle.
 */
@Route(path = "/video/download/player")
class DownloadPlayerActivity : BaseActivity<ActivityDownloadPlayerBinding>() {

    lateinit var player: ExoPlayer

    override fun createViewBinding() = ActivityDownloadPlayerBinding.inflate(layoutInflater)

    override fun initViews() {
        // Without extra_video the activity finishes and the player is never built, which is why
        // onDestroy checks isInitialized.
        val video = intent.getParcelableExtra<DownloadVideo>("extra_video") ?: return finish()
        player = ExoPlayer.Builder(this).build()
        player.addListener(LoggingPlayerListener())
        PlayerHelper.addFullscreenToggle(player, video.description, binding.playerView)
        player.setMediaItem(MediaItem.fromUri(Uri.parse(video.storeUri)))
        // Set before prepare, so playback begins on its own once the media is ready.
        player.playWhenReady = true
        player.prepare()
    }

    override fun onDestroy() {
        if (::player.isInitialized) player.release()
        super.onDestroy()
    }
}
