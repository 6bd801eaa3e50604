/*
 * Handles the result of requesting review info for the home screen. On success it launches the
 * in-app review flow, and otherwise it finishes the screen. When the launched flow completes,
 * RatingPrefListener records the rating flag, and a failed flow finishes the screen through
 * ReviewErrorFinishListener.
 */
package app.player.ui;

import com.google.android.play.core.review.ReviewManager;

import com.google.android.play.core.review.ReviewInfo;


import uk.hd.video.go.player.activities.HomeScreen;

public final class InAppReviewListener<ResultT> implements com.google.android.play.core.tasks.OnCompleteListener<ReviewInfo> {
    public final HomeScreen screen;

    public InAppReviewListener(HomeScreen homeScreen) {
        this.screen = homeScreen;
    }

    @Override
    public final void onComplete(com.google.android.play.core.tasks.Task<ReviewInfo> task) {
        if (task == null) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(task, "task");
            throw null;
        } else if (task.isSuccessful()) {
            Object result = task.getResult();
            kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(result, "task.result");
            ReviewInfo reviewInfo = (ReviewInfo) result;
            HomeScreen homeScreen = this.screen;
            ReviewManager reviewManager = homeScreen.reviewManager;
            if (reviewManager == null) {
                kotlin.jvm.internal.Intrinsics.throwNpe();
                throw null;
            }
            com.google.android.play.core.tasks.Task<Void> flow = reviewManager.launchReviewFlow(homeScreen, reviewInfo);
            flow.addOnCompleteListener(new RatingPrefListener<>(this));
            flow.addOnFailureListener(new ReviewErrorFinishListener(this));
            kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(flow, "flow.addOnFailureListener { finish() }");
        } else {
            // A failed info request finishes the screen without showing any review.
            this.screen.finish();
        }
    }
}
