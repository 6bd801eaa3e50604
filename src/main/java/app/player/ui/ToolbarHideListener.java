/*
 * Listens to an animation on the player and, when it ends, sets the toolbar frame to GONE, which
 * also removes it from the layout. Start and repeat events keep the adapter's empty defaults.
 */
package app.player.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import uk.hd.video.go.player.activities.BetterVideoPlayer;

/**
 * Hides the toolbar frame once the animation ends.
 */
public final class ToolbarHideListener extends AnimatorListenerAdapter {

    public final BetterVideoPlayer player;

    public ToolbarHideListener(BetterVideoPlayer betterVideoPlayer) {
        super();
        player = betterVideoPlayer;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        // The frame must already be set on the player when the animation ends, because it is used
        // without a null check.
        player.mToolbarFrame.setVisibility(View.GONE);
    }

}
