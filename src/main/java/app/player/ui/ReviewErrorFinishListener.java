/*
 * Failure callback for the launched review flow, which finishes the home screen reached through
 * the owning InAppReviewListener.
 */
package app.player.ui;

import com.google.android.play.core.tasks.OnFailureListener;

public final class ReviewErrorFinishListener implements OnFailureListener {
    public final InAppReviewListener listener;

    public ReviewErrorFinishListener(InAppReviewListener inAppReviewListener) {
        this.listener = inAppReviewListener;
    }

    @Override
    public final void onFailure(Exception e) {
        this.listener.screen.finish();
    }
}
