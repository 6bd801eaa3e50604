/*
 * Failure callback for a Play Core task that finishes the home screen and ignores the exception.
 */
package app.player.ui;

import com.google.android.play.core.tasks.OnFailureListener;

import uk.hd.video.go.player.activities.HomeScreen;

public final class HomeReviewErrorListener implements OnFailureListener {
    public final HomeScreen screen;

    public HomeReviewErrorListener(HomeScreen homeScreen) {
        this.screen = homeScreen;
    }

    @Override
    public final void onFailure(Exception e) {
        this.screen.finish();
    }
}
