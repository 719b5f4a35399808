package app.video.feed

import androidx.viewbinding.ViewBinding
import app.playback.VideoPlayerCallback

/** A video list's item delegate, as VideoService.createVideoDelegate hands it out: its rows' players report to it. */
interface VideoDelegate<VB : ViewBinding> : VideoPlayerCallback<VB>
