/*
 * Click handler that moves video playback into landscape fullscreen. It requests landscape
 * orientation, hides the portrait player view, shows the landscape one and hands the player
 * between them. It then shows the exit button and hides the enter button. Every collaborator comes
 * through the constructor and is held in a final field, so one instance serves repeated clicks on
 * the same views.
 */
package app.playback;

import android.content.pm.ActivityInfo;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.ui.StyledPlayerView;

public final class EnterFullscreenListener implements View.OnClickListener {

    public final StyledPlayerView portraitView;
    public final StyledPlayerView landscapeView;
    public final ImageView exitFullscreenButton;
    public final ImageView enterFullscreenButton;
    public final ExoPlayer player;
    public final AppCompatActivity activity;

    public EnterFullscreenListener(AppCompatActivity activity,
                                   StyledPlayerView portraitView,
                                   StyledPlayerView landscapeView,
                                   ExoPlayer player,
                                   ImageView exitFulscreenButton,
                                   ImageView enterFullscreenButton) {
        this.activity = activity;
        this.portraitView = portraitView;
        this.landscapeView = landscapeView;
        this.player = player;
        this.exitFullscreenButton = exitFulscreenButton;
        this.enterFullscreenButton = enterFullscreenButton;
    }

    @Override //to fullscreen
    public final void onClick(View view) {
        // rotating screen
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        // changing player view
        portraitView.setVisibility(View.GONE);
        landscapeView.setVisibility(View.VISIBLE);
        // Moves the player's output from the portrait view to the landscape view, so the view that
        // was just made visible is the one that renders the video.
        StyledPlayerView.switchTargetView(player, portraitView, landscapeView);
        // changing exit-enter buttons
        exitFullscreenButton.setVisibility(View.VISIBLE);
        enterFullscreenButton.setVisibility(View.GONE);
    }
}
