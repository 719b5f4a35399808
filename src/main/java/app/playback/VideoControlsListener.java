/*
 * Keeps a feed row's play icon in step with the player's control overlay. On each visibility
 * change it finds the icon and the player view inside the holder's item view. It reads whichever
 * player is attached to that view at that moment rather than one held in a field.
 */
package app.playback;

import android.view.View;

import app.video.feed.VideoDelegate;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.StyledPlayerControlView;
import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.quadevik.livenews.video.R;
import com.quadevik.livenews.video.export.data.Video;

import viewholder.BindingViewHolder;

public final class VideoControlsListener implements StyledPlayerControlView.VisibilityListener {

    public final VideoDelegate host;
    public final Video video;
    public final BindingViewHolder analytics;

    public VideoControlsListener(VideoDelegate host,
                                 Video video,
                                 ExoPlayer player,
                                 BindingViewHolder analytics) {
        this.host = host;
        this.video = video;
        this.analytics = analytics;
    }

    /** The row's play icon gives way to the controls while they show, and comes back after them unless the row plays. */
    @Override
    public void onVisibilityChange(int visibility) {
        View icon = analytics.itemView.findViewById(R.id.play_iv);
        StyledPlayerView playerView = analytics.itemView.findViewById(R.id.player_view);
        // A row whose layout lacks either view is left untouched.
        if (icon == null || playerView == null) return;
        Player player = playerView.getPlayer();
        // No attached player counts as not playing, so in that case the icon shows whenever the
        // controls hide.
        boolean playing = player != null && player.getPlayWhenReady();
        icon.setVisibility(visibility == View.VISIBLE || playing ? View.GONE : View.VISIBLE);
    }
}
