#!/bin/bash
# Join script of the "media" helper (videos, playback, downloads, discover, weather). Run from a
# worktree root after every pending file was moved into src/main/java. Idempotent: each rewrite
# turns a name into one that it no longer matches. Files that are not there are skipped.
set -u
J=src/main/java
[ -d "$J" ] || exit 0

# files under $J whose text matches the Perl regex $1 (Kotlin and Java)
files() { grep -rlP --include=*.kt --include=*.java -e "$1" "$J" 2>/dev/null; }
# run the perl program $2 in place (line by line) over the files that match $1
ed() { local fs; fs=$(files "$1"); [ -n "$fs" ] && perl -pi -e "$2" $fs; return 0; }
# run the perl program $2 over one file $1 (relative to $J), if it is there
one() { [ -f "$J/$1" ] && perl -pi -e "$2" "$J/$1"; return 0; }
# the same, over the whole file at once (for edits across lines)
one0() { [ -f "$J/$1" ] && perl -0777 -pi -e "$2" "$J/$1"; return 0; }

# --- Gson: ya.b_2 is @JsonAdapter, ya.d_2 is @SerializedName (written fully qualified) ---------------
ed '@ya\.[bd]_2\(' 's/\@ya\.b_2\(/\@com.google.gson.annotations.JsonAdapter(/g; s/\@ya\.d_2\(/\@com.google.gson.annotations.SerializedName(/g'

# --- discover data ------------------------------------------------------------------------------------
# decompiled parameter checks of the DiffableItem defaults: Kotlin checks non-null parameters itself
for f in com/quadevik/livenews/discover/export/data/DiscoverTopEvents.kt com/quadevik/livenews/discover/export/data/DiscoverHotKeywords.kt; do
  one $f '$_ = "" if /^\s*com\.quadevik\.livenews\.feed\.export\.data\.DiffableItem\.DiffableItemDefaults\.requireNonNullNewItemFor\w+\(item\)\s*$/'
done
# the section classes are Kotlin: list, not getList()
for f in com/quadevik/livenews/discover/main/DiscoverTopMediaUpdater.kt com/quadevik/livenews/discover/main/DiscoverTopTopicUpdater.kt; do
  one $f 's/\b(c|d)\.getList\(\)/$1.list/'
done

# --- video data ---------------------------------------------------------------------------------------
# one like-status enum (feed's), one page class, one like body
ed '^import com\.quadevik\.livenews\.video\.export\.data\.LikeStatus$' 's/^import com\.quadevik\.livenews\.video\.export\.data\.LikeStatus$/import com.quadevik.livenews.feed.export.data.LikeStatus/'
ed '^import (videodata|feeddata|video)\.VideoListPage$' 's/^import (?:videodata|feeddata|video)\.VideoListPage$/import app.news.video.model.VideoListPage/'
ed '^import videodata\.LikeVideoRequest$' 's/^import videodata\.LikeVideoRequest$/import app.news.video.model.LikeRequest as LikeVideoRequest/'

# --- joins.sh fix: its star-projection rule also hits the import alias line of ItemDelegate ---------
ed '^import com\.drakeet\.multitype\.ItemViewDelegate as ItemDelegate<\*, \*>$' 's/^(import com\.drakeet\.multitype\.ItemViewDelegate as ItemDelegate)<\*, \*>$/$1/'

# --- ExoPlayer 2.19.1: minified names -> real API ------------------------------------------------------
# ExoPlayerImpl is package-private: callers hold the ExoPlayer interface (n0_2 and q_2 are ExoPlayer)
ed '^import com\.google\.android\.exoplayer2\.(ExoPlayerImpl|n0_2|q_2)$' 's/^import com\.google\.android\.exoplayer2\.(ExoPlayerImpl|n0_2|q_2)$/import com.google.android.exoplayer2.ExoPlayer as $1/'
for f in app/playback/EnterFullscreenListener.java app/playback/EnterFullscreenListenerAlt.java app/playback/ExitFullscreenListener.java app/playback/ExitFullscreenListenerAlt.java; do
  one $f 's/^import com\.google\.android\.exoplayer2\.n0_2;$/import com.google.android.exoplayer2.ExoPlayer;/; s/\bn0_2\b/ExoPlayer/g'
done
# Player.Listener overrides by their minified names (the same names in every listener)
X=com.google.android.exoplayer2
LSN="s/\\boverride fun C\\([^)]*\\)/override fun onEvents(player: Player, events: Player.Events)/;
 s/\\boverride fun F\\([^)]*\\)/override fun onDeviceVolumeChanged(volume: Int, muted: Boolean)/;
 s/\\boverride fun H\\([^)]*\\)/override fun onPlaybackSuppressionReasonChanged(playbackSuppressionReason: Int)/;
 s/\\boverride fun K\\(\\)/override fun onRenderedFirstFrame()/;
 s/\\boverride fun L\\([^)]*\\)/override fun onMediaItemTransition(mediaItem: $X.MediaItem?, reason: Int)/;
 s/\\boverride fun M\\([^)]*\\)/override fun onShuffleModeEnabledChanged(shuffleModeEnabled: Boolean)/;
 s/\\boverride fun O\\([^)]*\\)/override fun onCues(cues: List<$X.text.Cue>)/;
 s/\\boverride fun P\\([^)]*\\)/override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int)/;
 s/\\boverride fun V\\([^)]*\\)/override fun onCues(cueGroup: $X.text.CueGroup)/;
 s/\\boverride fun W\\([^)]*\\)/override fun onTrackSelectionParametersChanged(parameters: $X.trackselection.TrackSelectionParameters)/;
 s/\\boverride fun X\\([^)]*\\)/override fun onSurfaceSizeChanged(width: Int, height: Int)/;
 s/\\boverride fun Y\\([^)]*\\)/override fun onPlaybackParametersChanged(playbackParameters: $X.PlaybackParameters)/;
 s/\\boverride fun a\\([^)]*\\)/override fun onVideoSizeChanged(videoSize: $X.video.VideoSize)/;
 s/\\boverride fun b\\((\\w+): PlaybackException\\)/override fun onPlayerError(\$1: PlaybackException)/;
 s/\\boverride fun c0\\([^)]*\\)/override fun onPlayerErrorChanged(error: PlaybackException?)/;
 s/\\boverride fun e\\([^)]*\\)/override fun onAudioSessionIdChanged(audioSessionId: Int)/;
 s/\\boverride fun e0\\([^)]*\\)/override fun onIsPlayingChanged(isPlaying: Boolean)/;
 s/\\boverride fun i\\([^)]*\\)/override fun onTracksChanged(tracks: $X.Tracks)/;
 s/\\boverride fun j\\([^)]*\\)/override fun onIsLoadingChanged(isLoading: Boolean)/;
 s/\\boverride fun l\\([^)]*\\)/override fun onAvailableCommandsChanged(availableCommands: Player.Commands)/;
 s/\\boverride fun p\\((\\w+): Int\\)/override fun onPlaybackStateChanged(\$1: Int)/;
 s/\\boverride fun t\\([^)]*\\)/override fun onDeviceInfoChanged(deviceInfo: $X.DeviceInfo)/;
 s/\\boverride fun w\\([^)]*\\)/override fun onMediaMetadataChanged(mediaMetadata: $X.MediaMetadata)/;
 s/\\boverride fun y\\([^)]*\\)/override fun onSkipSilenceEnabledChanged(skipSilenceEnabled: Boolean)/;
 s/\\boverride fun z\\([^)]*\\)/override fun onMetadata(metadata: $X.metadata.Metadata)/"
# multi-line ones: parameters in the real order; k() has no counterpart in 2.19.1 (an empty override)
LSN0='s/\boverride fun n\(\s*reason: Int,\s*playWhenReady: Boolean\s*\)/override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int)/g;
 s/\boverride fun u\(\s*reason: Int,\s*(oldPosition: Player\.PositionInfo),\s*(newPosition: Player\.PositionInfo)\s*\)/override fun onPositionDiscontinuity($1, $2, reason: Int)/g;
 s/\n\s*override fun k\(\) \{\s*\}\n/\n/g'
for f in app/playback/PlayerViewManager.kt app/playback/LoggingPlayerListener.kt app/playback/VideoPlayerListener.kt; do
  one $f "$LSN"; one0 $f "$LSN0"
done
# PlayerViewManager: builder, track selector, listener and the imports of the minified types
one app/playback/PlayerViewManager.kt '$_ = "" if /^import (?:com\.google\.android\.exoplayer2\.(?:b2_2|l1_2|p|x0_2|y0_2)|n6\.v_2|q6\.n_2)$/;
  s/\bn6\.h_2\(playerView\.context, n6\.a_2\.b_2\(\)\)/com.google.android.exoplayer2.trackselection.DefaultTrackSelector(playerView.context, com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection.Factory())/;
  s/\bn6\.h_2\.c\.a_2\(playerView\.context\)/com.google.android.exoplayer2.trackselection.DefaultTrackSelector.Parameters.Builder(playerView.context)/;
  s/\bparamsBuilder\.d = maxResolution\b/paramsBuilder.setMaxVideoBitrate(maxResolution)/;
  s/\btrackSelector\.f\(n6\.h_2\.c\(paramsBuilder\)\)/trackSelector.setParameters(paramsBuilder.build())/;
  s/\bq_2\.b_2\(playerView\.context\)/q_2.Builder(playerView.context)/; s/\bplayerBuilder\.b\(trackSelector\)/playerBuilder.setTrackSelector(trackSelector)/;
  s/\bplayerBuilder\.a\(\)/playerBuilder.build()/; s/\bexoPlayer\.v\(true\)/exoPlayer.setPlayWhenReady(true)/; s/\bplayerView\.player!!\.y\(/playerView.player!!.addListener(/;
  s/\bVideoPlayerCallback<Any>/VideoPlayerCallback<androidx.viewbinding.ViewBinding>/; s/\bplayerCallback\.onPlaybackBuffering\(/playerCallback.onPlayerPaused(/;
  s/(\.findViewById<(?:ImageView|AppCompatTextView)>\(R\.id\.\w+\))$/$1!!/'
one app/playback/PlayerHelper.kt 's/(\.findViewById<(?:ImageView|AppCompatTextView)>\(R\.id\.(?:back|title|exo_fullscreen_icon)\))$/$1!!/'

# --- view bindings: the classes generated from the layouts the code inflates, under the names it uses -----
alias_binding() { # $1 import as written, $2 generated class
  ed "^import \\Q$1\\E\$" "s/^import \\Q$1\\E\$/import $2 as ${1##*.}/"
}
alias_binding video.databinding.VideoDetailCategoryBinding video.databinding.ItemVideoDetailCategoryBinding
alias_binding video.databinding.VideoDetailActionBinding video.databinding.ItemVideoDetailActionBinding
alias_binding databinding.VideoDetailTitleBinding databinding.ItemVideoDetailTitleBinding
alias_binding databinding.VideoDetailMoreItemBinding databinding.ItemVideoDetailMoreItemBinding
alias_binding databinding.DownloadVideoBinding databinding.ItemDownloadVideoBinding
alias_binding videobinding.VideoMoreVideosBinding videobinding.ItemVideoMoreVideosItemBinding
alias_binding discoverbinding.DiscoverLabelBinding discoverbinding.ItemDiscoverLabelBinding
alias_binding discoverbinding.DiscoverLabelsBinding discoverbinding.ItemDiscoverLabelsBinding
alias_binding discoverbinding.MediaTopItemBinding discoverbinding.ItemMediaTopBinding
alias_binding discover.databinding.DiscoverTopEventsBinding discover.databinding.ItemDiscoverTopEventsBinding
# binding fields read under other names than the ids give them
one discover2/DiscoverLabelsAdapter.kt 's/\bbinding\.moreLayout\b/binding.lableMoreCl/g; s/\bbinding\.labelRecyclerView\b/binding.labelRecyclerview/g'

# --- values set under one name and read under another ---------------------------------------------------
# SearchVideo: inside a constructor delegation call an implicit-receiver run{} would touch this
one com/quadevik/livenews/video/export/data/SearchVideo.kt 's/^(\s*)run \{$/$1kotlin.run {/'
# follow state: NewsTag keeps it in status (isFollowed is derived), Publisher in followStatus
one app/discover/TagToggleAction.kt 's/\btag\.copy\(toggleStatus = /tag.copy(status = /'
one com/quadevik/livenews/discover/detail/TagNewsListUpdater.kt 's/\bnewsTag\?\.copy\(isFollowed = /newsTag?.copy(status = /'
one com/quadevik/livenews/discover/detail/NewsReadReducer.kt 's/\bpublisher\?\.copy\(isRead = /publisher?.copy(followStatus = /'

# --- android-youtube-player core: minified names -> real API ------------------------------------------------
YT=com.pierfrancescosoffritti.androidyoutubeplayer.core.player
ed '^import player\.YouTubePlayerCallbacks$' "s/^import player\\.YouTubePlayerCallbacks\$/import $YT.YouTubePlayer as YouTubePlayerCallbacks/"
ed '^import listener\.PlayerReadyCallback$' "s/^import listener\\.PlayerReadyCallback\$/import $YT.listeners.YouTubePlayerCallback as PlayerReadyCallback/"
one video/detail/ItemCueVideoListener.kt 's/\boverride fun onReady\(youTubePlayer: YouTubePlayerCallbacks\)/override fun onYouTubePlayer(youTubePlayer: YouTubePlayerCallbacks)/'
one0 video/detail/VideoPlayerListener.kt 's/(class CueVideoListener\(val item: VideoPlayerItem\) : PlayerReadyCallback \{\s*override fun )onReady\(/$1onYouTubePlayer(/'
# the video list's scroll listener: play/pause of the cached players, Glide paused while scrolling
one com/quadevik/livenews/video/category/VideoCategoryScrollListener.kt 's/(exoPlayer!!|\(lastPlayer\.second as q_2\?\)\?|\(PlayerCache\.players\[firstVisibleItemPosition\] as q_2\?\)\?)\.v\((true|false)\)/$1.setPlayWhenReady($2)/g;
  s/!needPlayVideo\.j\(\)/!needPlayVideo.isPlaying/; s/\bcom\.bumptech\.glide\.b_2\.c\(activity\)\.d\(activity\)\.p\(\)/com.bumptech.glide.Glide.with(activity).resumeRequests()/;
  s/\bcom\.bumptech\.glide\.b_2\.c\(activity\)\.d\(activity\)\.o\(\)/com.bumptech.glide.Glide.with(activity).pauseRequests()/'
ed '^import (listener|playerlistener)\.YouTubeTrackerListener$' "s/^import (?:listener|playerlistener)\\.YouTubeTrackerListener\$/import $YT.listeners.AbstractYouTubePlayerListener as YouTubeTrackerListener/"
