/*
 * Click handler that rearranges the two player views and then requests portrait orientation. It
 * makes the landscape view visible, hides the portrait view and moves the player from the portrait
 * view to the landscape view, all before the rotation request. The constructor takes the landscape
 * view before the portrait view.
 */
package app.playback;

import android.content.pm.ActivityInfo;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.ui.StyledPlayerView;

public final class ExitFullscreenListener implements View.OnClickListener {

    public final ExoPlayer player;
    public final StyledPlayerView portraitView;
    public final StyledPlayerView landscapeView;
    public final AppCompatActivity activity;

    public ExitFullscreenListener(StyledPlayerView landscapeView,
                                  StyledPlayerView portraitView,
                                  ExoPlayer player,
                                  AppCompatActivity activity) {
        this.landscapeView = landscapeView;
        this.portraitView = portraitView;
        this.player = player;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // changing player view
        landscapeView.setVisibility(View.VISIBLE);
        portraitView.setVisibility(View.GONE);
        StyledPlayerView.switchTargetView(player, portraitView, landscapeView);
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }
}
