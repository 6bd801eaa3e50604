/*
 * Completion callback for the in-app review flow that records, in the home screen's main
 * preferences, that the rating prompt has run.
 */
package app.player.ui;

import android.content.SharedPreferences;

public final class RatingPrefListener<ResultT> implements com.google.android.play.core.tasks.OnCompleteListener<Void> {
    public final InAppReviewListener listener;

    public RatingPrefListener(InAppReviewListener inAppReviewListener) {
        this.listener = inAppReviewListener;
    }

    /**
     * Runs on success and on failure alike. apply() writes "israting" asynchronously, and a null
     * mainPrefs throws a NullPointerException.
     */
    @Override
    public final void onComplete(com.google.android.play.core.tasks.Task<Void> task) {
        SharedPreferences sharedPreferences = this.listener.screen.mainPrefs;
        if (sharedPreferences != null) {
            sharedPreferences.edit().putBoolean("israting", true).apply();
        } else {
            kotlin.jvm.internal.Intrinsics.throwNpe();
            throw null;
        }
    }
}
