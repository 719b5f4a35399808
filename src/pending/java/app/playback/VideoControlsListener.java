package app.playback;

import app.video.feed.VideoDelegate;

import com.google.android.exoplayer2.n0_2;
import com.google.android.exoplayer2.ui.StyledPlayerControlView;
import com.quadevik.livenews.video.export.data.Video;

import viewholder.BindingViewHolder;

/**
 * Holds the host delegate, the video and the view holder.
 */
public final class VideoControlsListener implements StyledPlayerControlView.e_2 {

    public final VideoDelegate host;
    public final Video video;
    public final BindingViewHolder analytics;

    /**
     * The player argument is accepted but not kept in any field.
     */
    public VideoControlsListener(VideoDelegate host,
                                 Video video,
                                 n0_2 player,
                                 BindingViewHolder analytics) {
        this.host = host;
        this.video = video;
        this.analytics = analytics;
    }
}
